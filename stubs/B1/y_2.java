// Stand-in: obfuscated name of com.google.android.material.dialog.MaterialAlertDialogBuilder
// (material 1.4.0), with its renamed members. Field c stands for the builder's AlertParams (k.b),
// which the library keeps private: what the app sets there is applied when the dialog is built.
package B1;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class y_2 extends MaterialAlertDialogBuilder {
    /** AlertDialog.Builder.P */
    public final k.b c = new k.b();

    public y_2(Context context) {
        super(context);
    }

    /** setMessage(messageId) */
    public final y_2 f(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** setNegativeButton(textId, listener) */
    public final y_2 g(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** setPositiveButton(textId, listener) */
    public final y_2 h(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setTitle(titleId) */
    public final y_2 i(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** create() */
    public final AlertDialog a() {
        if (c.c != 0) {
            setIcon(c.c);
        }
        if (c.g != null) {
            setTitle(c.g);
        }
        if (c.e != null) {
            setMessage(c.e);
        }
        if (c.p != null) {
            setView(c.p);
        }
        setCancelable(c.l);
        return create();
    }
}
