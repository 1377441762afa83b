// Stand-in: forwards the obfuscated name schedulers.Schedulers to
// io.reactivex.android.schedulers.AndroidSchedulers (rxandroid 2).
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
