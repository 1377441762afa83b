/*
 * Handles the two buttons of PasswordChangeDialog, and kind picks which one. Kind 0 is the cancel
 * action. Any other kind is the turn-on action, matching how the dialog builds them. Both read the
 * dialog's presenter fragment and clear its timeoutDialog reference, but only when the dialog is
 * tagged "change_psw_dialog". The turn-on action then asks the fragment's authorization policy
 * whether a password is needed in USE_POLICY mode. If one is needed it requests a password; if
 * not, it launches the VPN through the fragment's controller and sets isDialogShown.
 */
package app.dispatch2;

import app.axml.AuthorizationPolicy;
import app.axml.PolicyMode;
import app.core.VpnController;
import app.ui2.ProfileInfoFragment;

import kotlin.text.StringsKt;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PasswordChangeDialog owner;

    public DialogButtonListener(PasswordChangeDialog passwordChangeDialog, int kind) {
        this.kind = kind;
        this.owner = passwordChangeDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                PasswordChangeDialog passwordChangeDialog = this.owner;
                Intrinsics.checkNotNullParameter(passwordChangeDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // Both branches dismiss the dialog first. If the "change_psw_dialog" check on the tag
                // fails, the click does nothing more.
                dialogInterface.dismiss();
                ProfileInfoFragment profileInfoFragment = passwordChangeDialog.presenter;
                // This throws if the dialog has no presenter, which is also true of a dialog built
                // with the no-argument constructor.
                Intrinsics.checkNotNull(profileInfoFragment);
                if (StringsKt.equals(passwordChangeDialog.getTag(), "change_psw_dialog", false)) {
                    // The cancel path only drops the fragment's reference to the dialog and starts
                    // nothing.
                    profileInfoFragment.timeoutDialog = null;
                    return;
                }
                return;
            default:
                PasswordChangeDialog passwordChangeDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(passwordChangeDialog2, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                ProfileInfoFragment profileInfoFragment2 = passwordChangeDialog2.presenter;
                Intrinsics.checkNotNull(profileInfoFragment2);
                if (StringsKt.equals(passwordChangeDialog2.getTag(), "change_psw_dialog", false)) {
                    profileInfoFragment2.timeoutDialog = null;
                    AuthorizationPolicy authorizationPolicy = profileInfoFragment2.dataSource;
                    // An unset authorization policy raises the uninitialized-property exception,
                    // so the throw null after it is never reached.
                    if (authorizationPolicy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("authorizationPolicy");
                        throw null;
                    } else if (authorizationPolicy.isAuthorizationRequired2(PolicyMode.USE_POLICY)) {
                        profileInfoFragment2.requestPassword(null);
                        return;
                    } else {
                        VpnController vpnController = profileInfoFragment2.profileHolder;
                        // isDialogShown is set only after launchVpn returns. A null controller
                        // throws instead, and then the flag stays unset.
                        if (vpnController != null) {
                            vpnController.launchVpn();
                            profileInfoFragment2.isDialogShown = true;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
