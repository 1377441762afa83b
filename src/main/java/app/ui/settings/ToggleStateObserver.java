/*
 * Handles values delivered to b, chosen by kind. Kind 0 reads an Integer state and updates the
 * owning fragment's title, lock switch and first option row. Any other kind ignores the value and
 * asks the owner to refresh through updateState.
 */
package app.ui.settings;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.D_2;

import ru.meldator.vipnetandroidclient.R;

public final class ToggleStateObserver implements D_2 {

    public final int kind;
    public final AppLockSettingsFragment owner;

    public ToggleStateObserver(AppLockSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // D_2
    public final void b(Object value) {
        switch (this.kind) {
            case 0: {
                Integer num = (Integer) value;
                AppLockSettingsFragment fragment = owner;
                fragment.getClass();
                // Unboxing throws NullPointerException if a null Integer arrives.
                int state = num;
                // State 0 shows the disabled-by-administrator title, enables the switch and makes
                // the row visible (0 is View.VISIBLE). States 1 and 11 show the
                // enabled-by-administrator title and uncheck and disable the switch. Any other
                // state unchecks the switch and hides the row with View.GONE (8), leaving the
                // title as it was.
                if (state == 0) {
                    ((TextView) fragment.binding.title).setText(R.string.app_lock_disabled_by_administrator);
                    ((Switch) fragment.binding.lockSwitch).setEnabled(true);
                    ((LinearLayout) fragment.binding.firstOption).setVisibility(0);
                } else if (state == 1 || state == 11) {
                    ((TextView) fragment.binding.title).setText(R.string.app_lock_enabled_by_administrator);
                    ((Switch) fragment.binding.lockSwitch).setChecked(false);
                    ((Switch) fragment.binding.lockSwitch).setEnabled(false);
                    ((LinearLayout) fragment.binding.firstOption).setVisibility(0);
                } else {
                    ((Switch) fragment.binding.lockSwitch).setChecked(false);
                    ((LinearLayout) fragment.binding.firstOption).setVisibility(8);
                }
                return;
            }
            default: {
                // Void has no instances, so the cast passes only for null; the value is otherwise
                // unused.
                Void ignored = (Void) value;
                owner.updateState();
                return;
            }
        }
    }
}
