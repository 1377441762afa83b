/* Stand-in: forwards the obfuscated name e4.b to io.reactivex.android.schedulers.AndroidSchedulers (rxandroid 2). */
package e4;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class b {
    private b() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
