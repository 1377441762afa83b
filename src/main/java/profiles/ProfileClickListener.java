/*
 * Handles taps on one profile row, with action choosing the branch: 0 for the row itself, any
 * other value for its settings. The row branch shows a toast for an already active profile or for
 * a VPN state other than READY or NO_DST. Otherwise it asks the service for the profile's
 * privilege level. MIN launches a password activity. Any other level shows a confirmation dialog
 * once, if profile warnings are enabled and a package from the checked list is installed, and
 * otherwise switches profile directly. The other branch opens a ProfileFragment sheet. Both
 * branches reach the fragment through the adapter's listener holder.
 */
package profiles;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;

import app.version.library.AppHolder;
import app.caltalio.CaltaLioPackages;
import app.vpn.FeatureFlags;
import app.vpn.state.VpnStatus;
import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilePasswordActivity;
import ru.meldator.vipnetandroidclient.R;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * 0 runs the select-profile branch; every other value falls to the settings branch.
     */
    public final int action;
    public final ProfileAdapter adapter;
    public final ProfileInfo profile;

    public ProfileClickListener(ProfileAdapter adapter, ProfileInfo profile, int action) {
        this.action = action;
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        ProfileAdapter owner = adapter;
        ProfileInfo configuration = profile;
        switch (action) {
            case 0: {
                R4.i.f(owner, "this$0");
                R4.i.f(configuration, "$configuration");
                AppHolder listener = owner.itemClickListener;
                listener.getClass();
                Logger logger = ProfilesFragment.logger;
                logger.info("Select profile {}", configuration.getId());
                boolean active = configuration.getActive();
                // The holder's value is the ProfilesFragment that owns the list; it supplies
                // strings, context, launchers and the dialog state used below.
                ProfilesFragment fragment = (ProfilesFragment) listener.value;
                if (active) {
                    String format = fragment.r(R.string.profile_already_active);
                    R4.i.e(format, "getString(...)");
                    String message = String.format(format, Arrays.copyOf(new Object[]{configuration.getId()}, 1));
                    Toast.makeText(fragment.W(), message, 0).show();
                } else {
                    VpnStatus status = AppHolder.getSharedStore().config.vpnState().getStatus();
                    // Switching proceeds only from READY or NO_DST; for example, RECONFIGURING
                    // shows the not-allowed toast and changes nothing.
                    if (status != VpnStatus.READY && status != VpnStatus.NO_DST) {
                        Toast.makeText(fragment.W(), fragment.r(R.string.profile_switch_not_allowed), 0).show();
                    } else {
                        // Called before the privilege query, so the fragment is prepared even when
                        // the flow stops at the password screen or the dialog.
                        fragment.prepareProfileChange();
                        String id = configuration.getId();
                        R4.i.f(id, "profileId");
                        PrivilegeLevel level = PrivilegeLevel.fromValue(
                                AppHolder.getSharedStore().config.getService().getPrivilegeLevel(id));
                        String levelMessage = "Profile " + id + " privilege level: " + level;
                        Logger viewModelLogger = ProfilesViewModel.logger;
                        viewModelLogger.info(levelMessage);
                        if (level == PrivilegeLevel.MIN) {
                            // Binding with the minimal privilege level needs the profile password first
                            viewModelLogger.warn("Profile binding requires authentication");
                            Object[] args = {configuration.getName()};
                            String profileId = configuration.getId();
                            logger.trace("Request profile password, err=null");
                            String hintFormat = fragment.r(R.string.password_for_profile);
                            R4.i.e(hintFormat, "getString(...)");
                            String hint = String.format(hintFormat, Arrays.copyOf(args, 1));
                            Logger passwordLogger = ProfilePasswordActivity.LOG;
                            k.i activity = fragment.V();
                            R4.i.f(profileId, "profileId");
                            // The profile id travels as the intent action and the hint names the
                            // profile. The error message is null on this first request, and the
                            // intent is handed to the fragment's passwordLauncher.
                            Intent intent = new Intent(activity, ProfilePasswordActivity.class).setAction(profileId)
                                    .putExtra("errorMessage", (String) null).putExtra("topHintMessageResId", hint);
                            R4.i.e(intent, "putExtra(...)");
                            fragment.passwordLauncher.a(intent);
                        } else {
                            List packages = CaltaLioPackages.CALTALIO_PACKAGE_NAMES;
                            PackageInfo packageInfo = CaltaLioPackages.getInstalledPackageInfo(fragment.W());
                            FeatureFlags featurePrefs = fragment.featurePrefs;
                            // featurePrefs must be set on the fragment before a tap reaches here;
                            // if it is null, this branch throws.
                            if (featurePrefs == null) {
                                R4.i.l("featurePrefs");
                                throw null;
                            }
                            // The warning preference counts as on when it was never saved. With it
                            // off, or with no matching package installed, the profile switches
                            // without asking.
                            if (featurePrefs.prefs.getBoolean("warningProfilesEnabled", true) && packageInfo != null) {
                                String profileId = configuration.getId();
                                R4.i.f(profileId, "profileId");
                                // While confirmationDialog is non-null, further taps only log and
                                // open no second dialog.
                                if (fragment.confirmationDialog == null) {
                                    logger.debug("Showing Change Profiles Confirmation dialog");
                                    Object[] args = new Object[2];
                                    String appName = fragment.r(R.string.profiles_app_name);
                                    // The app name fills both placeholders of the confirmation
                                    // text.
                                    args[0] = appName;
                                    args[1] = appName;
                                    R4.i.e(appName, "getString(...)");
                                    String messageFormat = fragment.r(R.string.profiles_change_confirmation);
                                    R4.i.e(messageFormat, "getString(...)");
                                    String message = String.format(messageFormat, Arrays.copyOf(args, 2));
                                    String positiveText = fragment.r(R.string.change);
                                    R4.i.e(positiveText, "getString(...)");
                                    String negativeText = fragment.r(R.string.cancel);
                                    R4.i.e(negativeText, "getString(...)");
                                    // Confirm carries the profile id to switch to; cancel needs
                                    // only the fragment.
                                    ProfileSwitchConfirmAction onConfirm = new ProfileSwitchConfirmAction(fragment, profileId);
                                    ProfileSwitchCancelAction onCancel = new ProfileSwitchCancelAction(fragment);
                                    (fragment.confirmationDialog = new ProfilesFragment.ConfirmationDialog(
                                            message, positiveText, negativeText, onConfirm, onCancel))
                                            .k0(fragment.V().t(), "profiles_confirmation_dialog");
                                } else {
                                    logger.trace("Change profiles confirmation dialog is already shown");
                                }
                            } else {
                                fragment.switchProfile(configuration.getId());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                R4.i.f(owner, "this$0");
                R4.i.f(configuration, "$configuration");
                AppHolder listener = owner.itemClickListener;
                listener.getClass();
                ProfilesFragment.logger.info("Profile settings {}", configuration.getId());
                // Opens the settings sheet under the tag GearActionsBottomSheet whatever the
                // profile's active flag or the VPN state.
                new ProfileFragment(configuration.getId())
                        .k0(((ProfilesFragment) listener.value).V().t(), "GearActionsBottomSheet");
                return;
            }
        }
    }
}
