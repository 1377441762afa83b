/* Stand-in: forwards the half-renamed e4.AndroidSchedulers to io.reactivex.android.schedulers.AndroidSchedulers (rxandroid 2). */
package e4;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    /** AndroidSchedulers.mainThread(), under its own name. */
    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
