/*
 * A no-argument Kotlin function object that, when invoked, resets the given SettingsFragment's
 * confirmDialog reference to null and returns Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearConfirmDialogRef extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsFragment fragment;

    public ClearConfirmDialogRef(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.confirmDialog = null;
        return Unit.INSTANCE;
    }
}
