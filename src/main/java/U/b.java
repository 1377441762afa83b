/*
 * Relays touch-exploration changes to the w2.k_2 held in a.target, setting accessibility
 * importance on its d whenever its h text view is present; equality and hashing follow a alone.
 */
package U;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import app.axml.MultiTask;

public final class b implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MultiTask a;

    public b(MultiTask a) {
        this.a = a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof b)) {
            return false;
        }
        return this.a.equals(((b) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // a.target must be a w2.k_2, otherwise the cast throws ClassCastException.
        w2.k_2 delegate = (w2.k_2) this.a.target;
        AutoCompleteTextView autoCompleteTextView = delegate.h;
        // Nothing changes when h is null or I2.b.i returns true for it; otherwise d gets 2 while
        // exploration is on and 1 while it is off.
        if (autoCompleteTextView != null && !I2.b.i(autoCompleteTextView)) {
            int importance = 1;
            if (enabled) {
                importance = 2;
            }
            delegate.d.setImportantForAccessibility(importance);
        }
    }
}
