/*
 * Stand-in for the obfuscated name t2.i (com.google.android.material.snackbar.Snackbar, material):
 * only its style attribute list D, which the app reads before making a snackbar.
 */
package t2;

public final class i {
    public static final int[] D = {com.google.android.material.R.attr.snackbarButtonStyle};

    private i() {
    }
}
