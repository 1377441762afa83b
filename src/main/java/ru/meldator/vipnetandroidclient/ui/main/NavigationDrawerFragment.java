/*
 * Drawer menu fragment. C receives a Context, loads the feature flags and throws
 * IllegalStateException unless that context implements DismissibleProvider. F inflates
 * navigation_drawer, checks each required view, including three children of the header, builds a
 * NetworkStatusBinding, attaches a NavigationItemListener to seven items and applies insets. N
 * sets item visibility from the restricted-UI and debug flags and then calls updateProfileView.
 * updateProfileView shows items and the header name from the profilesMode preference, the profile
 * list, the key-system state and the current profile, and onEventMainThread runs it again for each
 * ProfileChangedEvent.
 */
package ru.meldator.vipnetandroidclient.ui.main;

import app.vpn.FeatureFlags;

import app.ui.nav.Dismissible;
import app.ui.nav.DismissibleProvider;
import app.ui.nav.NavigationItemListener;

import events.ProfileChangedEvent;

import app.core.AppInitializer;
import app.core.ProfileManager;

import ui.binding.NetworkStatusBinding;

import app.version.library.AppHolder;

import h0.y_2;

import header.DrawerHeaderBinding;

import insets.InsetsUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

public class NavigationDrawerFragment extends y_2 {
	public static final Logger LOG = LoggerFactory.getLogger(NavigationDrawerFragment.class);

	/**
	 * Assigned in C and read by N and updateProfileView, so C must run before either of them.
	 */
	public FeatureFlags settings;
	/**
	 * Assigned only at the end of a successful F. N and updateProfileView dereference its views,
	 * so they need F to have returned.
	 */
	public NetworkStatusBinding binding;

	@Override
	public final void C(final Context context) {
		super.C(context);
		this.settings = AppHolder.getSharedStore().appPreferences.getFeatureFlags();
		if (!(context instanceof DismissibleProvider)) {
			throw new IllegalStateException(context.getClass().getName() + " must implement " + DismissibleProvider.class.getName());
		}
	}

	@Override
	public final View F(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false, so container supplies only layout parameters and the returned
		// view is attached by the caller.
		final View root = inflater.inflate(R.layout.navigation_drawer, container, false);
		// Идентификатор вью, проверяемой в данный момент; используется в сообщении об ошибке
		int missingId = R.id.drawer_item_about;
		final FrameLayout firstItem = (FrameLayout) F5.a_2.i(root, R.id.drawer_item_about);
		// Outer views are tracked in missingId and header children in missingHeaderId. A missing
		// header child throws inside the block using the header's resources. A missing outer view
		// either breaks out of the block or falls through it to the final throw. For example, if
		// everything up to the header is present but drawer_item_settings is absent, control
		// reaches break findViews and the last throw names drawer_item_settings.
		findViews:
		{
			if (firstItem != null) {
				final ConstraintLayout rootLayout = (ConstraintLayout) root;
				missingId = R.id.drawer_item_debug;
				final FrameLayout secondItem = (FrameLayout) F5.a_2.i(root, R.id.drawer_item_debug);
				if (secondItem != null) {
					missingId = R.id.nav_items_header;
					if ((LinearLayout) F5.a_2.i(root, R.id.nav_items_header) != null) {
						missingId = R.id.nav_items_layout;
						final LinearLayout itemsLayout = (LinearLayout) F5.a_2.i(root, R.id.nav_items_layout);
						if (itemsLayout != null) {
							missingId = R.id.drawer_item_host_list;
							final FrameLayout thirdItem = (FrameLayout) F5.a_2.i(root, R.id.drawer_item_host_list);
							if (thirdItem != null) {
								missingId = R.id.drawer_header;
								final View headerView = F5.a_2.i(root, R.id.drawer_header);
								if (headerView != null) {
									// The header's children are looked up inside headerView rather
									// than root and get their own id variable, since their failure
									// is reported with the header's resources.
									int missingHeaderId = R.id.header_layout;
									final LinearLayout headerLayout = (LinearLayout) F5.a_2.i(headerView, R.id.header_layout);
									if (headerLayout != null) {
										missingHeaderId = R.id.point_name_layout;
										final FrameLayout pointNameRlay = (FrameLayout) F5.a_2.i(headerView, R.id.point_name_layout);
										if (pointNameRlay != null) {
											missingHeaderId = R.id.point_name_text;
											final TextView pointName = (TextView) F5.a_2.i(headerView, R.id.point_name_text);
											if (pointName != null) {
												final FrameLayout headerRoot = (FrameLayout) headerView;
												final DrawerHeaderBinding header = new DrawerHeaderBinding(headerLayout, pointNameRlay, pointName);
												missingId = R.id.drawer_item_profile;
												final FrameLayout fourthItem = (FrameLayout) F5.a_2.i(root, R.id.drawer_item_profile);
												if (fourthItem != null) {
													missingId = R.id.drawer_item_profiles;
													final FrameLayout fifthItem = (FrameLayout) F5.a_2.i(root, R.id.drawer_item_profiles);
													if (fifthItem != null) {
														missingId = R.id.manual_report_item;
														final FrameLayout sixthItem = (FrameLayout) F5.a_2.i(root, R.id.manual_report_item);
														if (sixthItem != null) {
															missingId = R.id.scroll_horizontal;
															if ((ScrollView) F5.a_2.i(root, R.id.scroll_horizontal) != null) {
																missingId = R.id.drawer_item_settings;
																final FrameLayout seventhItem = (FrameLayout) F5.a_2.i(root, R.id.drawer_item_settings);
																if (seventhItem != null) {
																	missingId = R.id.drawer_bottom_layout;
																	final ConstraintLayout bottomLayout = (ConstraintLayout) F5.a_2.i(root, R.id.drawer_bottom_layout);
																	if (bottomLayout != null) {
																		this.binding = new NetworkStatusBinding(rootLayout, firstItem, secondItem,
																				itemsLayout, thirdItem, header, fourthItem, fifthItem, sixthItem,
																				seventhItem, bottomLayout);

																		// Each clickable item gets a NavigationItemListener
																		// with its own index from 0 to 6. fifthItem is wired
																		// through its local variable and the other six
																		// through binding fields.
																		fifthItem.setOnClickListener(new NavigationItemListener(this, 0));
																		((FrameLayout) this.binding.drawerStatus).setOnClickListener(new NavigationItemListener(this, 1));
																		((FrameLayout) this.binding.drawerKeysetup).setOnClickListener(new NavigationItemListener(this, 2));
																		((FrameLayout) this.binding.about).setOnClickListener(new NavigationItemListener(this, 3));
																		((FrameLayout) this.binding.drawerDebug).setOnClickListener(new NavigationItemListener(this, 4));
																		((FrameLayout) this.binding.network).setOnClickListener(new NavigationItemListener(this, 5));
																		((FrameLayout) this.binding.debugging).setOnClickListener(new NavigationItemListener(this, 6));

																		InsetsUtils.applyInsets((LinearLayout) this.binding.rootMain, true, false, false, true);
																		InsetsUtils.applyInsets((LinearLayout) ((DrawerHeaderBinding) this.binding.drHeader).headerLayout, true, false, false, false);
																		InsetsUtils.applyInsets((ConstraintLayout) this.binding.rootDebug, false, false, true, false);

																		return this.binding.root;
																	}
																}
															}
														}
													}
												}
												// Reached only when an outer view after the header
												// is missing. It leaves the block so that the last
												// throw reports missingId from root's resources.
												break findViews;
											}
										}
									}
									// Reports a missing header child. For example, if
									// header_layout and point_name_layout exist but
									// point_name_text does not, missingHeaderId names
									// point_name_text.
									throw new NullPointerException("Missing required view with ID: "
											.concat(headerView.getResources().getResourceName(missingHeaderId)));
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}

	@Override
	public final void I() {
		H_3 = true;
		CaltaLioClientApp.getRefWatcher(m()).a(this, this.getClass().getSimpleName());
	}

	@Override
	public final void M() {
		H_3 = true;
		b4.c_2.c().n(this);
	}

    /**
     * Example: in an unrestricted UI with debug mode off, debugging is set GONE and drawerDebug
     * and drawerKeysetup VISIBLE. updateProfileView then hides drawerKeysetup again if the key
     * system is not ready.
     */
    @Override
    public final void N() {
        H_3 = true;

        // A restricted UI hides the debugging, debug and key setup items. Debugging also needs
        // debug mode. updateProfileView runs after this and shows drawerKeysetup only for a
        // loaded profile in an unrestricted UI.
        final boolean uiRestricted = settings.isUiRestricted();

        ((FrameLayout) this.binding.debugging).setVisibility((!uiRestricted && (settings.isDebugMode())) ? View.VISIBLE : View.GONE);
        ((FrameLayout) this.binding.drawerDebug).setVisibility(uiRestricted ? View.GONE : View.VISIBLE);
        ((FrameLayout) this.binding.drawerKeysetup).setVisibility(uiRestricted ? View.GONE : View.VISIBLE);

        b4.c_2.c().k(0, this, false);

        updateProfileView();
    }

	/**
	 * Casts k() to DismissibleProvider, so a host that does not implement it throws
	 * ClassCastException here.
	 */
	public final Dismissible getHostCallbacks() {
		return ((DismissibleProvider) k()).getDismissible();
	}

	public final void updateProfileView() {
		// Profiles are shown only when profilesMode is true, defaulting to false, and the native
		// core lists at least one profile. With the preference off, the profile list is never
		// queried.
		final ProfileManager profileManager = AppInitializer.getProfileManager();
		final boolean visibleProfiles = profileManager.settings.preferences.getBoolean("profilesMode", false)
				&& !profileManager.nativeCore.getProfiles().getProfiles().isEmpty();

		((FrameLayout) this.binding.profileRlay).setVisibility(visibleProfiles ? View.VISIBLE : View.GONE);

		// When the key system is not ready, the header, status and key setup items are hidden and
		// the method returns before reading the profile.
		final boolean profileLoaded = AppInitializer.getProfileManager().dstStorage.isKeySystemReady();

		final DrawerHeaderBinding drHeader = (DrawerHeaderBinding) this.binding.drHeader;
		((LinearLayout) drHeader.headerLayout).setVisibility(profileLoaded ? View.VISIBLE : View.GONE);
		((FrameLayout) this.binding.drawerStatus).setVisibility(profileLoaded ? View.VISIBLE : View.GONE);
		((FrameLayout) this.binding.drawerKeysetup).setVisibility(profileLoaded && !settings.isUiRestricted() ? View.VISIBLE : View.GONE);

		if (!profileLoaded) {
			return;
		}

        // A ready key system with no profile object hides only the point name row, so the header
        // stays visible without a name.
        final ProfileInformation profile = AppInitializer.getProfileManager().profile;
        if (profile == null) {
            ((FrameLayout) drHeader.pointNameRlay).setVisibility(View.GONE);
            return;
        }
        ((TextView) drHeader.pointName).setText(profile.getPointName());
        ((FrameLayout) drHeader.pointNameRlay).setVisibility(View.VISIBLE);
    }

	/**
	 * Also needs F to have run, because updateProfileView writes to the binding's views.
	 */
	public void onEventMainThread(final ProfileChangedEvent event) {
		updateProfileView();
	}
}
