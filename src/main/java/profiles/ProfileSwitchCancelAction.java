package profiles;

import kotlin.jvm.functions.Function0;

/**
 * Cancel button of the profile-switch dialog: the dialog is done and nothing changes.
 */
public final class ProfileSwitchCancelAction implements Function0 {
    public final ProfilesFragment fragment;

    public ProfileSwitchCancelAction(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.confirmationDialog = null;
        return D4.m.a;
    }
}
