/*
 * Drives the settings screen. onCreateView injects dependencies, inflates the layout and packs
 * every required child view into a DebugFragmentBinding, throwing if any view is absent.
 * onViewCreated injects again and seeds each switch from VpnSettings or FeatureFlags preferences
 * or from VpnCore. It then attaches SettingsCheckedListener or SettingsClickListener instances,
 * told apart by an integer code. The update methods read binding and workspace, so they need
 * onCreateView and injection to have run first; onResume repeats two of them.
 * MessageDialogFragment shows a non-cancelable message box, and confirmDialog and errorDialog hold
 * references to it.
 */
package app.settings;

import app.applock.AppLockController;
import app.core.AppInitializer;
import app.version.library.AppHolder;
import app.dialog.AlertParams;
import app.wrapper.AppSettings;
import app.settings.binding.BiometricChecker;
import app.support.ContextHolder;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseRegistrationFragment;
import app.ui.settings.DialogActionListener;
import app.unlock.LockTypes;
import app.update.AppUpdateManager;
import app.util.ViewFinder;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import ui.binding.DebugFragmentBinding;
import insets.InsetsUtils;
import util.key.AlertBuilder;
import util.store.StoreUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.NodeRepository;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import vpn.tasks.ServiceRecord;

public class SettingsFragment extends BaseRegistrationFragment {

    public static final Logger logger = LoggerFactory.getLogger(SettingsFragment.class);
    /**
     * Created once in the constructor rather than injected; it supplies the own node record and
     * the coordinator lookup used for the TCP tunnel node text.
     */
    public final NodeRepository nodeProvider;
    public VpnSettings iplirPrefs;
    public FeatureFlags featurePrefs;
    /**
     * Set only when onCreateView finds every required view; onViewCreated and the update methods
     * use it without null checks, so they must run after a successful onCreateView.
     */
    public DebugFragmentBinding binding;
    public VpnCore core;
    public AppLockController appLock;
    public AppUpdateManager keyStore;
    public AppDirectories workspace;
    /**
     * Reset to null by ClearConfirmDialogRef when that function is invoked; errorDialog below is
     * reset the same way by ClearErrorDialogRef.
     */
    public MessageDialogFragment confirmDialog;
    public MessageDialogFragment errorDialog;

    public SettingsFragment() {
        nodeProvider = new NodeRepository();
    }

    /**
     * Injection happens here as well as in onViewCreated; the layout is inflated with attachToRoot
     * false because the fragment framework adds the returned view to the container itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHolder.getSharedStore().inject(this);
        View view = inflater.inflate(R.layout.settings, container, false);
        int missingId;
        // Every required child view is looked up in turn; the first missing one is reported below.
        lookup:
        {
            // missingId is assigned before each lookup, so after any break it still holds the id
            // that failed; views checked only for presence, such as this header, are not kept in
            // the binding.
            missingId = R.id.about_app_lock_header;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.about_app_lock_divider;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.about_settings_header;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.app_lock_layout;
            LinearLayout appLockLayout = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (appLockLayout == null) break lookup;
            missingId = R.id.app_lock_status_text;
            TextView statusText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (statusText == null) break lookup;
            missingId = R.id.cgs_header;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.cgs_layout;
            ConstraintLayout coordinatorLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, missingId);
            if (coordinatorLayout == null) break lookup;
            missingId = R.id.cgs_switch;
            Switch cgsSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (cgsSwitch == null) break lookup;
            missingId = R.id.feature_layout;
            LinearLayout featureLayout = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (featureLayout == null) break lookup;
            missingId = R.id.log_level_layout;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.log_level_switch;
            Switch logLevelSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (logLevelSwitch == null) break lookup;
            missingId = R.id.store_text;
            TextView storeText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (storeText == null) break lookup;
            missingId = R.id.in_app_updates_switch;
            Switch inAppUpdatesSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (inAppUpdatesSwitch == null) break lookup;
            missingId = R.id.profiles_mode_layout;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.profiles_mode_switch;
            Switch profilesModeSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (profilesModeSwitch == null) break lookup;
            missingId = R.id.privilege_button;
            MaterialButton privilegeButton = (MaterialButton) ViewFinder.findChildViewById(view, missingId);
            if (privilegeButton == null) break lookup;
            missingId = R.id.user_fw_rules_button;
            MaterialButton userFwRulesButton = (MaterialButton) ViewFinder.findChildViewById(view, missingId);
            if (userFwRulesButton == null) break lookup;
            missingId = R.id.manual_mode_layout;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.manual_mode_switch;
            Switch manualModeSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (manualModeSwitch == null) break lookup;
            missingId = R.id.scroll_view;
            ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(view, missingId);
            if (scrollView == null) break lookup;
            missingId = R.id.settings_divider;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.profiles_text;
            TextView profilesText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (profilesText == null) break lookup;
            missingId = R.id.warning_profiles_switch;
            Switch warningProfilesSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (warningProfilesSwitch == null) break lookup;
            missingId = R.id.tcp_tunnel_layout;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.tcp_tunnel_switch;
            Switch tcpTunnelSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (tcpTunnelSwitch == null) break lookup;
            missingId = R.id.tcp_tunnel_node_text;
            TextView nodeText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (nodeText == null) break lookup;
            missingId = R.id.text_separator;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.toolbar;
            InsetsToolBar toolbar = (InsetsToolBar) ViewFinder.findChildViewById(view, missingId);
            if (toolbar == null) break lookup;
            missingId = R.id.tunnels_virtual_layout;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.tunnels_virtual_switch;
            Switch tunnelsVirtualSwitch = (Switch) ViewFinder.findChildViewById(view, missingId);
            if (tunnelsVirtualSwitch == null) break lookup;

            // The layout root is cast to LinearLayout for the binding; any other root type would
            // throw ClassCastException here.
            LinearLayout root = (LinearLayout) view;
            binding = new DebugFragmentBinding(root, appLockLayout, statusText, coordinatorLayout,
                    cgsSwitch, featureLayout, logLevelSwitch, storeText, inAppUpdatesSwitch, profilesModeSwitch,
                    privilegeButton, userFwRulesButton, manualModeSwitch, scrollView, profilesText,
                    warningProfilesSwitch, tcpTunnelSwitch, nodeText, toolbar, tunnelsVirtualSwitch);
            // Returning from inside the labeled block means the throw below runs only after a
            // break.
            return root;
        }
        // The message appends the full resource name of the failing id, so a missing toolbar is
        // reported by the package-qualified name of R.id.toolbar.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Repeats the injection done in onCreateView before any injected field is read below.
        AppHolder.getSharedStore().inject(this);

        binding.toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));
        InsetsUtils.applyInsets(binding.scrollView, true, true, false, true, 4);

        // When this store check is true, the update switch and store label are hidden and no
        // listener is attached; otherwise both are shown, and the label is formatted with "Google
        // Play".
        if (StoreUtils.isStore("google", "other")) {
            binding.inAppUpdatesSwitch.setVisibility(View.GONE);
            binding.storeText.setVisibility(View.GONE);
        } else {
            binding.inAppUpdatesSwitch.setVisibility(View.VISIBLE);
            binding.storeText.setVisibility(View.VISIBLE);
            binding.storeText.setText(String.format(getString(R.string.txt_debug_store), "Google Play"));
            
            boolean checked;
            // The preference key depends on the store: the "google" check reads the Play Store
            // key, and any other non-"other" result reads the other store key; both default to
            // true when unset.
            if (StoreUtils.isStore("google", "google")) {
                checked = getFeaturePrefs().prefs.getBoolean("inAppUpdatesPlayStoreEnabledPref", true);
            } else if (!StoreUtils.isStore("google", "other")) {
                checked = getFeaturePrefs().prefs.getBoolean("inAppUpdatesCatStoreEnabledPref", true);
            } else {
                checked = false;
            }

            binding.inAppUpdatesSwitch.setChecked(checked);
            binding.inAppUpdatesSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 4));
        }

        // Tunnels Virtual Visibility
        boolean isTunnelsVirtualVisible = getIplirPrefs().prefs.getBoolean("tunnelsVirtualVisibility", false);
        // Each switch gets its stored state before its listener is attached, so setting the
        // initial value does not run the listener's handling.
        binding.tunnelsVirtualSwitch.setChecked(isTunnelsVirtualVisible);
        binding.tunnelsVirtualSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 5));

        // TCP Tunnel
        boolean isTcpTunnel = getIplirPrefs().prefs.getBoolean("tcpTunnel", false);
        binding.tcpTunnelSwitch.setChecked(isTcpTunnel);
        binding.tcpTunnelSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 6));

        ServiceRecord ownNode = nodeProvider.getOwnNode();
        String nodeId = getIplirPrefs().prefs.getString("nodeId", null);

        // The node hint is shown only when both a nodeId preference and the own node exist and the
        // own coordinator's record reports tcpTunnelPort 0; a port of, say, 4000 hides it.
        if (nodeId == null || ownNode == null) {
            binding.nodeText.setVisibility(View.GONE);
        } else {
            ServiceRecord nodeInfo = nodeProvider.getNodeInfo(ServiceRecord.formatId(ownNode.coordinatorId));
            binding.nodeText.setVisibility((nodeInfo.tcpTunnelPort == 0) ? View.VISIBLE : View.GONE);
        }

        // Log Level
        boolean isLevelHigher = getIplirPrefs().getLogLevel() >= 5;
        binding.logLevelSwitch.setChecked(isLevelHigher);
        binding.logLevelSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 7));

        // AppLock
        binding.appLockLayout.setOnClickListener(new SettingsClickListener(this, 3));
        // Sets the app lock row's visibility and status text from the current lock mask.
        updateTunnelStatus();

        binding.featureLayout.setOnClickListener(new SettingsClickListener(this, 4));
        updateFeatureVisibility();

        // The coordinator section is visible only when the key system version is 4; the CGS switch
        // inside it is seeded from VpnCore either way.
        binding.coordinatorLayout.setVisibility(
            workspace.provider.getKeySystemVersion() == 4 ? View.VISIBLE : View.GONE
        );
        binding.cgsSwitch.setChecked(getCore().isCgsMode());
        binding.cgsSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));

        binding.manualModeSwitch.setChecked(getCore().isActiveCoordinatorManualMode());
        binding.manualModeSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));

        binding.profilesModeSwitch.setChecked(getFeaturePrefs().prefs.getBoolean("profilesMode", false));
        binding.profilesModeSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));

        String profiles = getString(R.string.title_profile_manager);
        binding.profilesText.setText(String.format(getString(R.string.txt_debug_profiles_mode), profiles));

        boolean warningProfiles = getFeaturePrefs().prefs.getBoolean("warningProfilesEnabled", true);
        binding.warningProfilesSwitch.setChecked(warningProfiles);
        binding.warningProfilesSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 3));

        // Privilege & FW Rules
        binding.privilegeButton.setOnClickListener(new SettingsClickListener(this, 1));
        // The privilege button's enabled state and visibility are computed in
        // updatePrivilegeButtons, which onResume calls again.
        updatePrivilegeButtons();

        binding.userFwRulesButton.setOnClickListener(new SettingsClickListener(this, 2));
        // Enabled state and visibility both follow isUserFwRules, so the button is either shown
        // and enabled or hidden.
        binding.userFwRulesButton.setEnabled(getCore().isUserFwRules());
        binding.userFwRulesButton.setVisibility((getCore().isUserFwRules() ? View.VISIBLE : View.GONE));
    }

    @Override
    public final void onStart() {
        // The superclass call sets the lifecycle flag the fragment manager checks.
        super.onStart();
        // Reports this screen under the name "SettingsFragment" through the application object
        // obtained from the context.
        CaltaLioClientApp.from(getContext()).logScreen(this, "SettingsFragment");
    }

    @Override
    public final void onResume() {
        // Recomputes the privilege button and app lock state on every resume, not only when the
        // view is created, so changes made while the screen was not in front appear without
        // recreating the view.
        super.onResume();
        updatePrivilegeButtons();
        updateTunnelStatus();
    }

    public final AppLockController getAppLock() {
        return appLock;
    }

    public final VpnCore getCore() {
        return core;
    }

    public final FeatureFlags getFeaturePrefs() {
        return featurePrefs;
    }

    public final VpnSettings getIplirPrefs() {
        return iplirPrefs;
    }

    /**
     * Shows the app lock row only once the workspace key system is ready, then writes a
     * description of the enabled unlock types into the status text; otherwise the row is hidden.
     */
    public final void updateTunnelStatus() {
        if (workspace.isKeySystemReady()) {
            binding.appLockLayout.setVisibility(View.VISIBLE);

            // If bit 4 of the lock mask is set and BiometricChecker reports any availability other
            // than 0, encryption is switched off on the lock controller before the description is
            // built.
            if ((((AppSettings) getAppLock().settings).getAppLockMask() & 4) != 0) {
                Context context = requireContext();
                if (new BiometricChecker(new ContextHolder(context, 1)).getAvailability() != 0) {
                    getAppLock().setEncryptionEnabled(false);
                }
            }

            AppLockController lock = getAppLock();
            // The mask is read again after the call above, so the description reflects any change
            // it made; a mask of 0 yields the "none" string.
            int flags = ((AppSettings) lock.settings).getAppLockMask();
            Context lockContext = lock.context;
            String description;
            if (flags == 0) {
                description = lockContext.getString(R.string.app_lock_none);
            } else {
                // Comma-separated names of the enabled unlock types
                StringBuilder builder = new StringBuilder();
                int[] types = LockTypes.VALUES;
                // Only the first four entries of LockTypes.VALUES are checked. Each set bit maps 1
                // to PIN, 2 to password, 4 to biometric and any other value to none. For example,
                // if VALUES holds 1 and 4, a mask of 5 appends the PIN and biometric strings, each
                // followed by a comma and a space.
                for (int i = 0; i < 4; i++) {
                    int type = types[i];
                    if ((type & flags) != 0) {
                        builder.append(lockContext.getString(type != 1 ? type != 2 ? type != 4 ? R.string.app_lock_none
                                : R.string.app_lock_biometric : R.string.app_lock_password : R.string.app_lock_pin));
                        builder.append(", ");
                    }
                }
                // Drops the trailing comma and space left after the last appended name.
                builder.setLength(builder.length() - 2);
                description = builder.toString();
            }
            binding.statusText.setText(description);
        } else {
            binding.appLockLayout.setVisibility(View.GONE);
        }
    }

    public final void updateFeatureVisibility() {
        // The feature row is visible only in FeatureFlags debug mode; this method must run again
        // for a change of that mode to show.
        binding.featureLayout.setVisibility(getFeaturePrefs().isDebugMode() ? View.VISIBLE : View.GONE);
    }

    public final void updatePrivilegeButtons() {
        // Enabled only at PrivilegeLevel.MAXIMUM, while visibility depends separately on whether
        // the custom user import file or the VPN config file exists, so the button can be shown
        // yet disabled.
        binding.privilegeButton.setEnabled(AppInitializer.getProfileManager().getPrivilegeLevel() == PrivilegeLevel.MAXIMUM);
        binding.privilegeButton.setVisibility(
            (workspace.getCustomUserImportFile().exists()
                || workspace.getVpnConfigFile().exists()) ? View.VISIBLE : View.GONE
        );
    }

    /**
     * A non-cancelable alert with the given title and message and a single OK button, whose click
     * goes to a DialogActionListener with code 4 and this fragment.
     */
    public static final class MessageDialogFragment extends BaseDialogFragment {
        public final String message;
        public final String title;
        public final Function0<Unit> positive;

        public MessageDialogFragment() {
            // The no-argument form, which the fragment framework uses when it recreates the
            // dialog, supplies an empty message, no title and UnitLambda.INSTANCE.
            this("", null, UnitLambda.INSTANCE);
        }

        public MessageDialogFragment(String message, String title, Function0<Unit> positive) {
            super();
            this.message = message;
            this.title = title;
            this.positive = positive;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // A non-null savedInstanceState means the dialog is being restored, and its fields
            // then hold only the no-argument defaults, so it dismisses itself straight away; a
            // dialog is still built and returned below.
            if (savedInstanceState != null) {
                dismissInternal(false, false);
            }

            // Back presses and outside touches do not close the dialog, so the OK button is the
            // only way to close it.
            setCancelable(false);
            AlertBuilder builder = new AlertBuilder(requireActivity());
            AlertParams alertConfig = builder.params;
            alertConfig.title = this.title;
            alertConfig.message = message;

            builder.setPositiveButton(R.string.txt_ok_exit, new DialogActionListener(4, this));
            return builder.create();
        }
    }
}
