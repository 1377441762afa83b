/*
 * Stand-in for the obfuscated name F5.a_2, a merge of unrelated library code: the base of the
 * app's charset prober (hooks B = reset, j = charset name, k = confidence, q = state,
 * s(length, buffer) = handle data), androidx.viewbinding.ViewBindings.findChildViewById (i),
 * kotlin.io.CloseableKt.closeFinally (c) and the Play in-app update manager factory (d, see A2.d_2).
 * Only the members the app uses.
 */
package F5;

import android.view.View;
import android.view.ViewGroup;

import java.io.Closeable;
import java.util.List;

public abstract class a_2 {

    public abstract void B();

    public abstract String j();

    public abstract float k();

    public abstract int q();

    public abstract int s(int length, byte[] buf);

    /** ViewBindings.findChildViewById: the first view below rootView that has the id. */
    public static View i(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int n = 0; n < count; n++) {
            View view = group.getChildAt(n).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** CloseableKt.closeFinally: closes, adding a close failure to the cause when there is one. */
    public static void c(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /** AppUpdateManagerFactory.create. */
    public static A2.d_2 d(android.content.Context context) {
        return new A2.d_2(context);
    }

    /** The list as log text. */
    public static String g(List list) {
        return String.valueOf(list);
    }
}
