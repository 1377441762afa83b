/*
 * Stand-in: androidx.core.view.OnApplyWindowInsetsListener under the obfuscated name T.q_2; the
 * app implements its callback as h.
 */
package T;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface q_2 extends OnApplyWindowInsetsListener {
    WindowInsetsCompat h(View view, WindowInsetsCompat insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return h(view, insets);
    }
}
