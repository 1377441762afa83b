/*
 * A no-argument Kotlin function object that, when invoked, resets the given SettingsFragment's
 * errorDialog reference to null and returns Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearErrorDialogRef extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsFragment fragment;

    public ClearErrorDialogRef(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.errorDialog = null;
        return Unit.INSTANCE;
    }
}
