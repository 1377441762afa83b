/*
 * Implements three different observers of AdkActivity in one Function1 class, with the branch
 * fixed by the index given at construction: 0 handles a device-admin activation request, 1 redraws
 * the policy status views and shows or closes the apply-changes dialog, and any other index
 * renders an HTML string. Every branch returns Unit.INSTANCE. Branch 1 keeps state across calls in
 * the activity's dialog field: it creates the dialog once while applyingChanges is true and clears
 * it once that flag is false.
 */
package eldatra;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.startup2.AppBootstrap;
import app.policies.AdminPasswordDialog;
import app.policy2.ConfigurationInfo;
import app.policy2.PoliciesController;
import app.policy2.PoliciesStatusInfo;
import app.policy2.PolicyState;

import h0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.awp.AdkActivity;

// index selects which of the activity's observers this lambda implements
public final class AdkActivityCallback extends Lambda implements Function1 {
    /**
     * Checked on every invoke: 0 and 1 have their own branches, and every other value falls to the
     * HTML branch, so an unexpected index behaves like the text observer.
     */
    public final int index;
    public final AdkActivity activity;

    public AdkActivityCallback(AdkActivity activity, int index) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                Boolean requested = (Boolean) obj;
                // Auto-unboxing throws NullPointerException on a null value, and false does
                // nothing at all.
                if (requested) {
                    AdkActivity.LOG.debug("Device admin activation requested");
                    this.activity.adminPresenter.enabledState.accept(Boolean.FALSE);
                    AppBootstrap viewModel = this.activity.adminPresenter;
                    Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN")
                            .putExtra("android.app.extra.DEVICE_ADMIN", viewModel.transport.adminComponent);
                    PoliciesController policiesController = viewModel.transport;
                    PoliciesController.LOG.debug("deviceAdminRequested");
                    // The state moves to ACTIVATING_DEVICE_ADMIN before launch() is called, so it
                    // is already set whatever the system screen later returns.
                    policiesController.setState(PolicyState.ACTIVATING_DEVICE_ADMIN, "deviceAdminRequested");
                    this.activity.permissionLauncher.launch(intent);
                }
                return unit;
            }
            case 1: {
                PoliciesStatusInfo policiesStatusInfo = (PoliciesStatusInfo) obj;
                AdkActivity.LOG.trace("Policies status info changed: " + policiesStatusInfo);
                // Each of the six icons reflects one status flag through getStatusIcon:
                // deviceAdmin, deviceOwner, profileOwner, Knox key available, Knox license
                // installed and activated.
                AdkActivity adkActivity = this.activity;
                ((ImageView) adkActivity.binding.settingsProvider).setImageDrawable(AdkActivity.getStatusIcon(adkActivity, policiesStatusInfo.deviceAdmin));
                ((ImageView) adkActivity.binding.storageProvider).setImageDrawable(AdkActivity.getStatusIcon(adkActivity, policiesStatusInfo.deviceOwner));
                ((ImageView) adkActivity.binding.databaseProvider).setImageDrawable(AdkActivity.getStatusIcon(adkActivity, policiesStatusInfo.profileOwner));
                ((ImageView) adkActivity.binding.accountProvider).setImageDrawable(AdkActivity.getStatusIcon(adkActivity, policiesStatusInfo.knoxLicenseKeyAvailable));
                ((ImageView) adkActivity.binding.clockProvider).setImageDrawable(AdkActivity.getStatusIcon(adkActivity, policiesStatusInfo.knoxLicenseInstalled));
                ((ImageView) adkActivity.binding.configProvider).setImageDrawable(AdkActivity.getStatusIcon(adkActivity, policiesStatusInfo.activated));
                // The text is configId, a slash and scope; for example, configId 7 and scope
                // "device" give "7 / device".
                ConfigurationInfo configurationInfo = policiesStatusInfo.configurationInfo;
                ((TextView) adkActivity.binding.contextProvider).setText(configurationInfo.configId + " / " + configurationInfo.scope);
                if (policiesStatusInfo.applyingChanges) {
                    // The null check stops repeated status updates that keep applyingChanges true
                    // from opening a second dialog.
                    if (adkActivity.dialog == null) {
                        adkActivity.dialog = new AdminPasswordDialog();
                        adkActivity.dialog.k0(adkActivity.t(), "apply_changes_dialog_fragment");
                    }
                } else {
                    q_2 dialogFragment = adkActivity.dialog;
                    if (dialogFragment != null) {
                        Dialog dialog = dialogFragment.m0;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    // The field is cleared even when nothing was dismissed, so the next
                    // applyingChanges true creates a fresh dialog.
                    adkActivity.dialog = null;
                }
                return unit;
            }
            default: {
                String str = (String) obj;
                // fromHtml with flag 0 (legacy mode) parses the string into styled text. Posting
                // the runnable to the scroll view defers it until the view's message queue runs,
                // after this setText has already been applied.
                AdkActivity adkActivity = this.activity;
                ((TextView) adkActivity.binding.unusedProvider).setText(Html.fromHtml(str, 0));
                ((ScrollView) adkActivity.binding.gatewayProvider).post(new AdkActivityRunnable(0, adkActivity));
                return unit;
            }
        }
    }
}
