/*
 * Stand-in: material's DropdownMenuEndIconDelegate (package-private in material) under the
 * obfuscated name w2.k_2, as the app's copy of its touch-exploration listener reads it:
 * h = the dropdown's AutoCompleteTextView, d = the end icon view.
 */
package w2;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class k_2 {
    public AutoCompleteTextView h;
    public View d;
}
