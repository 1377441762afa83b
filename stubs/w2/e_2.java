/*
 * Stand-in: material's ClearTextEndIconDelegate (package-private in material) under the obfuscated
 * name w2.e_2, as the app reads it: i = the edit text whose text the end icon clears, q =
 * refreshIconState (the stand-in keeps no icon state, so there is nothing to refresh).
 */
package w2;

import android.widget.EditText;

public class e_2 {
    public EditText i;

    public void q() {
    }
}
