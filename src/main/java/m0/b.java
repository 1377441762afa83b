package m0;

import androidx.lifecycle.Observer;

import app.debug.LogFileLoader;
import app.util3.MultiRoleHolder;

/**
 * Hands the log-file loader's result to the screen's loader callbacks (androidx.loader's
 * LoaderObserver, inlined).
 */
public final class b implements Observer<Object> {
    public final LogFileLoader a;
    public final MultiRoleHolder b;
    public boolean c;

    public b(LogFileLoader loader, MultiRoleHolder callbacks) {
        this.a = loader;
        this.b = callbacks;
    }

    @Override
    public void onChanged(Object data) {
        b.onLoadFinished(a, data);
        c = true;
    }
}
