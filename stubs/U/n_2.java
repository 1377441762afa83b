/*
 * Stand-in: androidx.core.view.accessibility.AccessibilityViewCommand under the obfuscated name
 * U.n_2 (perform, without the arguments the app never reads, is d). T.L_2.k hands it to the real
 * command type.
 */
package U;

import android.view.View;

public interface n_2 {
    boolean d(View view);
}
