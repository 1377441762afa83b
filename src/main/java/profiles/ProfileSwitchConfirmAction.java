package profiles;

import kotlin.jvm.functions.Function0;

/**
 * Confirm button of the profile-switch dialog: the dialog is done and the profile is bound.
 */
public final class ProfileSwitchConfirmAction implements Function0 {
    public final ProfilesFragment fragment;
    public final String profileId;

    public ProfileSwitchConfirmAction(ProfilesFragment fragment, String profileId) {
        this.fragment = fragment;
        this.profileId = profileId;
    }

    @Override
    public final Object invoke() {
        fragment.confirmationDialog = null;
        fragment.switchProfile(profileId);
        return D4.m.a;
    }
}
