/*
 * Builds a debug settings screen. onCreateView inflates the debug_settings layout, finds each
 * required child view and wraps them in a FragmentSettingsBinding. onViewCreated then takes the
 * VPN core, the preference stores and the deadlock detector from the shared AppComponent, fills
 * every switch and text from stored values, and attaches click and toggle listeners. The binding
 * field and the dependency fields are shared state: every later read goes through a null check
 * that throws if onCreateView or the dependency step has not run first. onAttach rejects any host
 * context that does not implement SettingsHost.
 */
package app.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.axml.AppPrefs;
import app.policy.PolicyHelper;
import app.version.library.AppHolder;
import app.vpn.DeadlockDetector;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.state.AccessControlMode;
import di.AppComponent;
import ui.binding.FragmentSettingsBinding;
import util.future.ComponentNames;
import ru.meldator.vipnetandroidclient.R;

/**
 * Every public field stays null until onCreateView assigns binding or onViewCreated assigns the
 * others, so code that reads them must run after those callbacks.
 */
public final class SettingsFragment extends NumericInputFragment {

	/**
	 * Holds every view found in onCreateView; all later accesses in this class check it for null
	 * and throw an UninitializedPropertyAccessException naming "binding" if it is unset.
	 */
	public FragmentSettingsBinding binding;

	/**
	 * Assigned in onViewCreated; read there only to seed the prefer-vpnconfig-over-pm switch.
	 */
	public VpnCore core;

	/**
	 * Assigned in onViewCreated after the value has been passed to l4.n_2.f; it is checked for
	 * null before the global value text is filled.
	 */
	public AppPrefs prefs;

	/**
	 * Store behind the alwaysUseServer, alwaysOnTcpTunnel, dnsResolveShortNames,
	 * resolveInternetWithPrivateDns, exposeRealIp and timediff keys and the user traffic timeout;
	 * read through getIplirPrefs so a missing assignment fails at once.
	 */
	public VpnSettings iplirPrefs;

	/**
	 * Store behind startVpnOnPushPref, startVpnViaSdkPref, nvsEnabledPref, deadlockDetectorPref
	 * and the UI-restricted flag; read through getFeaturesPrefs.
	 */
	public FeatureFlags featuresPrefs;

	/**
	 * Taken from the parent component's provider in onViewCreated; updateDeadlockDetector starts
	 * it or cancels its task.
	 */
	public DeadlockDetector deadlockDetector;

	public final Logger logger = LoggerFactory.getLogger(DebugSettingsFragment.class);

	/**
	 * super.onAttach runs before the check, so the base lifecycle step completes even for a host
	 * that is then rejected. The IllegalStateException message is built from the context's class
	 * name, the text " must implement " and SettingsHost's class name.
	 */
	@Override
	public final void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		super.onAttach(context);
		if (!(context instanceof SettingsHost)) {
			throw new IllegalStateException(
					ComponentNames.concat(
							context.getClass().getName(), " must implement ", SettingsHost.class.getName()
					).toString()
			);
		}
	}

	/**
	 * The 23 child views are looked up in a fixed order with PolicyHelper.findViewByIdRecursive.
	 * The first lookup that returns null skips every nested block and falls through to the throw
	 * at the end. At that point i holds the id of the view that was missing.
	 */
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

		// attachToRoot is false because the returned view is attached by the fragment framework.
		// The layout's top element must be a LinearLayout, since it is cast to one before the
		// binding is built.
		final View view = layoutInflater.inflate(R.layout.debug_settings, viewGroup, false);

		// The id of each lookup is kept so a missing view can be reported by name
		int i = R.id.always_on_tcp_tunnel_switch;
		// Example: if always_use_server_switch is absent, this lookup succeeds, i becomes
		// R.id.always_use_server_switch, the next lookup returns null, and the exception names
		// that resource.
		final Switch alwaysOnTcpTunnelSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.always_on_tcp_tunnel_switch);
		if (alwaysOnTcpTunnelSwitch != null) {
			i = R.id.always_use_server_switch;
			final Switch alwaysUseServerSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.always_use_server_switch);
			if (alwaysUseServerSwitch != null) {
				i = R.id.access_control_row;
				final LinearLayout accessControlRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.access_control_row);
				if (accessControlRow != null) {
					i = R.id.deadlock_detector_switch;
					final Switch deadlockDetectorSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.deadlock_detector_switch);
					if (deadlockDetectorSwitch != null) {
						i = R.id.expose_real_ip_switch;
						final Switch exposeRealIpSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.expose_real_ip_switch);
						if (exposeRealIpSwitch != null) {
							i = R.id.debug_action_seven_row;
							final LinearLayout actionSevenRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.debug_action_seven_row);
							if (actionSevenRow != null) {
								i = R.id.debug_action_eight_row;
								final LinearLayout actionEightRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.debug_action_eight_row);
								if (actionEightRow != null) {
									i = R.id.debug_action_one_row;
									final LinearLayout actionOneRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.debug_action_one_row);
									if (actionOneRow != null) {
										i = R.id.resolve_internet_with_private_dns_switch;
										final Switch resolveInternetWithPrivateDnsSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.resolve_internet_with_private_dns_switch);
										if (resolveInternetWithPrivateDnsSwitch != null) {
											i = R.id.debug_action_two_row;
											final LinearLayout actionTwoRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.debug_action_two_row);
											if (actionTwoRow != null) {
												i = R.id.dns_resolve_short_names_switch;
												final Switch dnsResolveShortNamesSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.dns_resolve_short_names_switch);
												if (dnsResolveShortNamesSwitch != null) {
													i = R.id.nvs_enabled_switch;
													final Switch nvsEnabledSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.nvs_enabled_switch);
													if (nvsEnabledSwitch != null) {
														i = R.id.prefer_vpnconfig_over_pm_switch;
														final Switch preferVpnconfigOverPmSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.prefer_vpnconfig_over_pm_switch);
														if (preferVpnconfigOverPmSwitch != null) {
															i = R.id.debug_action_six_row;
															final LinearLayout actionSixRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.debug_action_six_row);
															if (actionSixRow != null) {
																i = R.id.hidden_feature_switch;
																final Switch hiddenFeatureSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.hidden_feature_switch);
																if (hiddenFeatureSwitch != null) {
																	i = R.id.start_vpn_on_push_switch;
																	final Switch startVpnOnPushSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.start_vpn_on_push_switch);
																	if (startVpnOnPushSwitch != null) {
																		i = R.id.start_vpn_via_sdk_switch;
																		final Switch startVpnViaSdkSwitch = (Switch) PolicyHelper.findViewByIdRecursive(view, R.id.start_vpn_via_sdk_switch);
																		if (startVpnViaSdkSwitch != null) {
																			i = R.id.time_diff_row;
																			final LinearLayout timeDiffRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.time_diff_row);
																			if (timeDiffRow != null) {
																				i = R.id.time_diff_text;
																				final TextView timeDiffText = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.time_diff_text);
																				if (timeDiffText != null) {
																					i = R.id.timeout_configured_row;
																					final LinearLayout configuredValueRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.timeout_configured_row);
																					if (configuredValueRow != null) {
																						i = R.id.timeout_configured_text;
																						final TextView configuredValueText = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.timeout_configured_text);
																						if (configuredValueText != null) {
																							i = R.id.timeout_global_row;
																							final LinearLayout globalValueRow = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.timeout_global_row);
																							if (globalValueRow != null) {
																								i = R.id.timeout_global_text;
																								final TextView globalValueText = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.timeout_global_text);
																								if (globalValueText != null) {
																									// The inflated root itself becomes the binding's
																									// root. The cast throws ClassCastException if the
																									// layout's top element is not a LinearLayout.
																									LinearLayout rootLayout = (LinearLayout) view;
																									// This assignment is what onViewCreated and
																									// updateDeadlockDetector rely on; without it their
																									// first binding access throws.
																									binding = new FragmentSettingsBinding(rootLayout, alwaysOnTcpTunnelSwitch, alwaysUseServerSwitch, accessControlRow, deadlockDetectorSwitch, exposeRealIpSwitch, actionSevenRow, actionEightRow, actionOneRow, resolveInternetWithPrivateDnsSwitch, actionTwoRow, dnsResolveShortNamesSwitch, nvsEnabledSwitch, preferVpnconfigOverPmSwitch, actionSixRow, hiddenFeatureSwitch, startVpnOnPushSwitch, startVpnViaSdkSwitch, timeDiffRow, timeDiffText, configuredValueRow, configuredValueText, globalValueRow, globalValueText);
																									Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
																									return rootLayout;
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null. getResourceName turns the saved id into its
		// package:type/name form for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	/**
	 * Must run after onCreateView has set binding. Dependencies are taken from the shared
	 * AppComponent and stored in fields before any view is filled, because the getters used below
	 * throw while a field is still null.
	 */
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");

		// The component comes from AppHolder's shared store, and every dependency below is taken
		// from it.
		AppComponent activityComponent = AppHolder.getSharedStore().component;
		core = activityComponent.vpnCore();

		final AppPrefs appPrefs = activityComponent.appPrefs();
		l4.n_2.f(appPrefs);
		prefs = appPrefs;

		iplirPrefs = activityComponent.vpnSettings();
		featuresPrefs = activityComponent.featureFlags();

		activityComponent.preloadDependency();

		// The deadlock detector is fetched between preloadDependency and preloadLateDependency,
		// through the parent component's provider. Provider.get returns Object, so the value is
		// cast to DeadlockDetector after being passed to l4.n_2.f.
		final Object object = ((javax.inject.Provider) activityComponent.parentComponent.deadlockDetectorProvider).get();
		l4.n_2.f(object);
		deadlockDetector = (DeadlockDetector) object;

		activityComponent.preloadLateDependency();

		getIplirPrefs();
		// The access control row is enabled and visible only when the mode is not ALL. Under ALL
		// it is disabled and set to GONE, but its click listener is still attached below.
		if (VpnSettings.getAccessControlMode() != AccessControlMode.ALL) {
			final FragmentSettingsBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding.accessControlRow.setEnabled(true);
			final FragmentSettingsBinding binding1 = this.binding;
			if (binding1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding1.accessControlRow.setVisibility(View.VISIBLE);
		} else {
			final FragmentSettingsBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding.accessControlRow.setEnabled(false);
			final FragmentSettingsBinding binding1 = this.binding;
			if (binding1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding1.accessControlRow.setVisibility(View.GONE);
		}

		{
			FragmentSettingsBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// Each ActionClickListener receives this fragment and an index. The nine rows use
			// indices 0 to 8, each exactly once, so a new row needs an unused index.
			binding.accessControlRow.setOnClickListener(new ActionClickListener(this, 0));

			final FragmentSettingsBinding binding2 = this.binding;
			if (binding2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding2.actionTwoRow.setOnClickListener(new ActionClickListener(this, 2));

			final FragmentSettingsBinding binding3 = this.binding;
			if (binding3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			final VpnCore core = this.core;
			if (core == null) {
				Intrinsics.throwUninitializedPropertyAccessException("core");
				throw null;
			}

			// Each switch gets its checked state before its listener is attached. An
			// OnCheckedChangeListener only fires for changes made after it is set, so seeding a
			// switch here does not reach SettingToggleListener. Every switch below follows this
			// order.
			final boolean preferVpnconfigOverPm = core.isPreferVpnconfigOverPm();
			binding3.preferVpnconfigOverPmSwitch.setChecked(preferVpnconfigOverPm);

			final FragmentSettingsBinding binding4 = this.binding;
			if (binding4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// SettingToggleListener instances take indices 0 to 10, one per switch, each used
			// once.
			binding4.preferVpnconfigOverPmSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 0));

			final FragmentSettingsBinding binding5 = this.binding;
			if (binding5 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// A default is used when a key has never been written. alwaysUseServer,
			// alwaysOnTcpTunnel, resolveInternetWithPrivateDns and exposeRealIp default to off.
			// dnsResolveShortNames and the four feature-flag keys read below default to on.
			binding5.alwaysUseServerSwitch.setChecked(getIplirPrefs().preferences.getBoolean("alwaysUseServer", false));
			final FragmentSettingsBinding binding6 = this.binding;
			if (binding6 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding6.alwaysUseServerSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 1));

			final FragmentSettingsBinding binding7 = this.binding;
			if (binding7 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding7.alwaysOnTcpTunnelSwitch.setChecked(getIplirPrefs().preferences.getBoolean("alwaysOnTcpTunnel", false));
			final FragmentSettingsBinding binding8 = this.binding;
			if (binding8 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding8.alwaysOnTcpTunnelSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 2));

			final FragmentSettingsBinding binding9 = this.binding;
			if (binding9 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding9.dnsResolveShortNamesSwitch.setChecked(getIplirPrefs().preferences.getBoolean("dnsResolveShortNames", true));
			final FragmentSettingsBinding binding10 = this.binding;
			if (binding10 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding10.dnsResolveShortNamesSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 3));

			final FragmentSettingsBinding binding11 = this.binding;
			if (binding11 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding11.resolveInternetWithPrivateDnsSwitch.setChecked(getIplirPrefs().preferences.getBoolean("resolveInternetWithPrivateDns", false));
			final FragmentSettingsBinding binding12 = this.binding;
			if (binding12 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding12.resolveInternetWithPrivateDnsSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 4));

			final FragmentSettingsBinding binding13 = this.binding;
			if (binding13 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// This switch and the next read the feature-flag store, not the VPN settings store.
			binding13.startVpnOnPushSwitch.setChecked(getFeaturesPrefs().preferences.getBoolean("startVpnOnPushPref", true));
			final FragmentSettingsBinding binding14 = this.binding;
			if (binding14 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding14.startVpnOnPushSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 5));

			final FragmentSettingsBinding binding15 = this.binding;
			if (binding15 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding15.startVpnViaSdkSwitch.setChecked(getFeaturesPrefs().preferences.getBoolean("startVpnViaSdkPref", true));
			final FragmentSettingsBinding binding16 = this.binding;
			if (binding16 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding16.startVpnViaSdkSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 6));

			final FragmentSettingsBinding binding17 = this.binding;
			if (binding17 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// 8 is View.GONE. The switch is hidden but still seeded and wired, so its stored value
			// and listener stay in effect.
			binding17.exposeRealIpSwitch.setVisibility(8);
			final FragmentSettingsBinding binding18 = this.binding;
			if (binding18 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding18.exposeRealIpSwitch.setChecked(getIplirPrefs().preferences.getBoolean("exposeRealIp", false));
			final FragmentSettingsBinding binding19 = this.binding;
			if (binding19 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding19.exposeRealIpSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 7));
			// Runs before the deadlock switch gets its listener, so its setChecked does not
			// trigger the toggle. It also starts or stops the detector to match the stored
			// preference each time the view is created.
			updateDeadlockDetector();

			final FragmentSettingsBinding binding20 = this.binding;
			if (binding20 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding20.deadlockDetectorSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 8));

			// The value is read into a local before the binding check. With no stored value it is
			// true, so the switch starts checked.
			final boolean nvsEnabled = getFeaturesPrefs().preferences.getBoolean("nvsEnabledPref", true);
			final FragmentSettingsBinding binding21 = this.binding;
			if (binding21 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding21.nvsEnabledSwitch.setChecked(nvsEnabled);
			final FragmentSettingsBinding binding22 = this.binding;
			if (binding22 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding22.nvsEnabledSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 9));

			final FragmentSettingsBinding binding23 = this.binding;
			if (binding23 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// Also set to GONE. Its checked state mirrors isUiRestricted instead of a raw
			// preference key.
			binding23.hiddenFeatureSwitch.setVisibility(8);
			final FragmentSettingsBinding binding24 = this.binding;
			if (binding24 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding24.hiddenFeatureSwitch.setChecked(getFeaturesPrefs().isUiRestricted());
			final FragmentSettingsBinding binding25 = this.binding;
			if (binding25 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding25.hiddenFeatureSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 10));

			final FragmentSettingsBinding binding26 = this.binding;
			if (binding26 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// The current user traffic timeout is shown as decimal text. The row's click listener
			// uses index 3.
			binding26.configuredValueText.setText(String.valueOf(getIplirPrefs().getUserTrafficTimeoutMin()));
			final FragmentSettingsBinding binding27 = this.binding;
			if (binding27 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding27.configuredValueRow.setOnClickListener(new ActionClickListener(this, 3));

			final FragmentSettingsBinding binding28 = this.binding;
			if (binding28 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// timediff is read as a long with a default of 7200, so the text shows "7200" when the
			// key is absent. The row's click listener uses index 4.
			binding28.timeDiffText.setText(String.valueOf(getIplirPrefs().preferences.getLong("timediff", 7200L)));
			final FragmentSettingsBinding binding29 = this.binding;
			if (binding29 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding29.timeDiffRow.setOnClickListener(new ActionClickListener(this, 4));

			final FragmentSettingsBinding binding30 = this.binding;
			if (binding30 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// The global row is set to GONE, yet its text is still filled from
			// AppPrefs.getUpgradeLevel and its click listener (index 5) is still attached.
			binding30.globalValueRow.setVisibility(8);
			final FragmentSettingsBinding binding31 = this.binding;
			if (binding31 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			final AppPrefs prefs = this.prefs;
			if (prefs == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}

			binding31.globalValueText.setText(String.valueOf(AppPrefs.getUpgradeLevel()));
			final FragmentSettingsBinding binding32 = this.binding;
			if (binding32 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding32.globalValueRow.setOnClickListener(new ActionClickListener(this, 5));

			final FragmentSettingsBinding binding33 = this.binding;
			if (binding33 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// The remaining action rows get indices 6, 7, 8 and finally 1, which completes the set
			// from 0 to 8.
			binding33.actionSixRow.setOnClickListener(new ActionClickListener(this, 6));

			final FragmentSettingsBinding binding34 = this.binding;
			if (binding34 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding34.actionSevenRow.setOnClickListener(new ActionClickListener(this, 7));

			final FragmentSettingsBinding binding35 = this.binding;
			if (binding35 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding35.actionEightRow.setOnClickListener(new ActionClickListener(this, 8));

			final FragmentSettingsBinding binding36 = this.binding;
			if (binding36 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			binding36.actionOneRow.setOnClickListener(new ActionClickListener(this, 1));
		}
	}

	/**
	 * Returns the field if it is set. Otherwise throwUninitializedPropertyAccessException throws,
	 * naming the field; the throw null after it is never reached and only ends the method under
	 * Java's flow rules.
	 */
	public final FeatureFlags getFeaturesPrefs() {
		final FeatureFlags featurePrefs = this.featuresPrefs;
		if (featurePrefs != null) {
			return featurePrefs;
		}

		Intrinsics.throwUninitializedPropertyAccessException("featuresPrefs");
		throw null;
	}

	/**
	 * Same pattern as getFeaturesPrefs, for the VPN settings store assigned in onViewCreated.
	 */
	public final VpnSettings getIplirPrefs() {
		final VpnSettings iplirPrefs = this.iplirPrefs;
		if (iplirPrefs != null) {
			return iplirPrefs;
		}

		Intrinsics.throwUninitializedPropertyAccessException("iplirPrefs");
		throw null;
	}

	/**
	 * Reads deadlockDetectorPref (on by default) and shows it on the switch. If it is on, the
	 * detector's start method is called. If it is off, any running detector task is cancelled and
	 * cleared.
	 */
	public final void updateDeadlockDetector() {
		final boolean enabled = getFeaturesPrefs().preferences.getBoolean("deadlockDetectorPref", true);
		final FragmentSettingsBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding.deadlockDetectorSwitch.setChecked(enabled);

		if (enabled) {
			final DeadlockDetector deadlockDetector = this.deadlockDetector;
			if (deadlockDetector == null) {
				Intrinsics.throwUninitializedPropertyAccessException("deadlockDetector");
				throw null;
			}

			// start is called whenever the preference reads true, including on each creation of
			// the view.
			deadlockDetector.start();
		} else {
			final DeadlockDetector deadlockDetector2 = this.deadlockDetector;
			if (deadlockDetector2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("deadlockDetector");
				throw null;
			}

			// Stop the running detector task, if any
			final Future future = deadlockDetector2.detectorTask;
			// A null detectorTask means nothing is running, so a second call while the preference
			// is off does nothing and logs nothing.
			if (future != null) {
				// cancel(true) may interrupt the task if it is running. The field is then cleared
				// so the next check sees the detector as stopped, and the stop is logged at trace
				// level.
				future.cancel(true);
				deadlockDetector2.detectorTask = null;
				DeadlockDetector.LOG.trace("Deadlock detector stopped");
			}
		}
	}

}
