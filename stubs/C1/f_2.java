/*
 * Stand-in: the obfuscated name C1.f_2, a class into which R8 merged small library lambdas, chosen
 * by kind. Kind 21 is rxjava 2's Functions.ERROR_CONSUMER (held by the app's copy of Functions,
 * app.rx.support.Preconditions). Kind 28 (datatransport's wall-time clock) is left out: the clock
 * interface it implements is not in the build.
 */
package C1;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class f_2 implements Consumer {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 21:
                RxJavaPlugins.onError((Throwable) value);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
