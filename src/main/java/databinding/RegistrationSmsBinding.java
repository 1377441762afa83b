package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the app lock settings screen (app.ui.settings.AppLockSettingsFragment): the three
 * option rows, the title and subtitle, the biometrics switch and the toolbar.
 */
public final class RegistrationSmsBinding {
    public final ConstraintLayout root;
    public final Object firstOption;
    public final Object title;
    public final Object lockSwitch;
    public final Object secondOption;
    public final Object thirdOption;
    public final Object subtitle;
    public final Object toolbar;

    public RegistrationSmsBinding(ConstraintLayout root, Object firstOption, Object title, Object lockSwitch,
                                  Object secondOption, Object thirdOption, Object subtitle, Object toolbar) {
        this.root = root;
        this.firstOption = firstOption;
        this.title = title;
        this.lockSwitch = lockSwitch;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }
}
