/*
 * Routes clicks from several settings controls to their actions, chosen by actionId. The actions
 * are opening the report dialog, confirming removal of imported or user files, starting app-lock
 * setup, and turning debug mode off. Dialogs are shown through the fragment's activity or child
 * fragment manager, so the fragment must be attached when a click arrives.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

import app.applock.AppLockController;

import app.applock.AppLockTypeNavigator;

import app.prompt.AppLockPromptDialog;

import app.ui.dialog.ReportDialogs;

import app.vpn.util.VpnEnumUtils;

import ru.meldator.vipnetandroidclient.ui.applock.AppLockActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick a case; every other value turns debug mode off.
     */
    public final int actionId;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.actionId = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        switch (actionId) {
            case 0:
                Logger logger = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ReportDialogs.showReportDialog(settingsFragment.requireActivity());
                return;
            case 1:
                Logger logger2 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The removal dialog of each imported file that exists is shown, in this order.
                if (settingsFragment.workspace.getVpnConfigFile().exists()) {
                    // When both files exist, both dialogs are shown under different tags; when
                    // neither exists, the click does nothing.
                    new AlertDialogFragment().show(settingsFragment.requireActivity().getSupportFragmentManager(), "remove_vpnconfig");
                }
                if (settingsFragment.workspace.getCustomUserImportFile().exists()) {
                    new RemoveImportedYamlDialog().show(settingsFragment.requireActivity().getSupportFragmentManager(), "remove_imported_custom_user_yaml");
                }
                return;
            case 2:
                Logger logger3 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                new RemoveUserFwXmlDialog().show(settingsFragment.requireActivity().getSupportFragmentManager(), "remove_user_fwxml");
                return;
            case 3:
                Logger logger4 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // With the feature enabled, AppLockActivity starts with AppLockAction 5 and
                // runFromSettings set; FLAG_ACTIVITY_NEW_TASK lets startActivity work from the
                // controller's context, which need not be an Activity.
                if (settingsFragment.getAppLock().isFeatureEnabled()) {
                    AppLockController appLock = settingsFragment.getAppLock();
                    Logger appLockLogger = AppLockActivity.LOG;
                    Context context = appLock.context;
                    context.startActivity(new Intent(context, AppLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("AppLockAction", 5).putExtra("runFromSettings", true));
                    return;
                }
                // Otherwise a prompt dialog opens in the child fragment manager with no tag, and
                // its callback is an AppLockTypeNavigator wrapping the controller.
                AppLockController appLock = settingsFragment.getAppLock();
                FragmentManager childFragmentManager = settingsFragment.getChildFragmentManager();
                AppLockPromptDialog promptDialog = new AppLockPromptDialog();
                promptDialog.callback = new AppLockTypeNavigator(appLock);
                promptDialog.show(childFragmentManager, null);
                return;
            default:
                Logger logger5 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The preference is written before updateFeatureVisibility runs, so any read of it
                // during the refresh sees false.
                VpnEnumUtils.putBooleanPref(settingsFragment.getFeaturePrefs().prefs, "debugModePref", false);
                SettingsFragment.logger.info("USER: disable debug mode");
                settingsFragment.updateFeatureVisibility();
                return;
        }
    }
}
