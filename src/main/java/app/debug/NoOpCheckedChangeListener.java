/*
 * A checked-change listener that ignores every change; onCheckedChanged does nothing.
 */
package app.debug;

import android.widget.CompoundButton;

public final class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    }
}
