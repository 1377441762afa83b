/*
 * Click handler for PoliciesAuthorizationFragment buttons, with the action chosen by kind. Kind 1
 * opens the file chooser and the default kind opens the certificate chooser when the permission
 * check passes. Otherwise they hand READ_EXTERNAL_STORAGE to the matching launcher. Kind 0 sets
 * the lock when the login state is true. If not, it shows one of two password dialogs, unless the
 * view model reports one as busy.
 */
package app.policies;

import android.view.View;

import R4.i;

import org.slf4j.Logger;
import androidx.core.content.ContextCompat;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final PoliciesAuthorizationFragment owner;

    public ButtonClickListener(PoliciesAuthorizationFragment policiesAuthorizationFragment, int kind) {
        this.kind = kind;
        this.owner = policiesAuthorizationFragment;
    }

    @Override
    public final void onClick(View view) {
        PoliciesAuthorizationFragment policiesAuthorizationFragment = this.owner;
        switch (this.kind) {
            default: {
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                // 0 is PackageManager.PERMISSION_GRANTED, so the chooser opens at once. Otherwise
                // the permission request goes to the launcher and this click opens nothing itself.
                if (ContextCompat.checkSelfPermission(policiesAuthorizationFragment.V(), androidx.work.u_2.f(2)) == 0) {
                    policiesAuthorizationFragment.openCertificateChooser();
                    return;
                }
                policiesAuthorizationFragment.certificatePickerLauncher.a("android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 1: {
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                if (ContextCompat.checkSelfPermission(policiesAuthorizationFragment.V(), androidx.work.u_2.f(2)) == 0) {
                    policiesAuthorizationFragment.openFileChooser();
                    return;
                }
                policiesAuthorizationFragment.keyPickerLauncher.a("android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 0: {
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                Boolean locked = (Boolean) policiesAuthorizationFragment.getPoliciesAuthorizationController().loginStateSubject.getValue();
                // A null login state is treated as false.
                if (locked == null ? Boolean.FALSE : locked) {
                    // While the state is true, the click only sets the lock and returns without
                    // showing any dialog.
                    policiesAuthorizationFragment.getPoliciesAuthorizationController().setLocked(true);
                    return;
                }
                Boolean shown = (Boolean) policiesAuthorizationFragment.getViewModel().busy.d();
                // A null busy value counts as not shown. PasswordClickListener writes false to its
                // view model's busy when its dialog closes.
                boolean alreadyShown = shown == null ? Boolean.FALSE : shown;
                Logger log = PoliciesAuthorizationFragment.logger5;
                if (alreadyShown) {
                    log.trace("Admin dialog is already shown");
                    return;
                }
                log.debug("Showing admin dialog");
                // A stored secretPref selects NumberInputDialogFragment under the tag
                // policies_password_fragment. Without one, InputDialogFragment is shown under
                // admin_password_fragment.
                if (((u3.a_2) policiesAuthorizationFragment.getPoliciesAuthorizationController().tracker.prefs.c).getString("secretPref", null) != null) {
                    new NumberInputDialogFragment().k0(policiesAuthorizationFragment.V().t(), "policies_password_fragment");
                } else {
                    new InputDialogFragment().k0(policiesAuthorizationFragment.V().t(), "admin_password_fragment");
                }
            }
        }
    }
}
