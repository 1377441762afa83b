// Stand-in: obfuscated name of androidx.appcompat.app.AlertController.AlertParams (appcompat 1.3.1;
// not reachable there: AlertController is package-private and AlertDialog.Builder keeps it private).
// Holds the parameters the app sets directly on a B1.y_2 builder; B1.y_2.a() applies them.
// The same params object under its half-renamed names (app.dialog.AlertParams) is its base.
package k;

import android.view.View;

public final class b extends app.dialog.AlertParams {
    /** mIconId */
    public int c;
    /** mMessage */
    public CharSequence e;
    /** mTitle */
    public CharSequence g;
    /** mCancelable */
    public boolean l = true;
    /** mView */
    public View p;
}
