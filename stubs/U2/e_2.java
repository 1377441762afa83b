/*
 * Stand-in: the obfuscated name U2.e_2, a class into which R8 merged small library lambdas, chosen
 * by kind. Kinds 20 and 21 are rxjava 2's Functions.EMPTY_CONSUMER and Functions.ON_ERROR_MISSING
 * (held by the app's copy of Functions, app.rx.support.Preconditions).
 */
package U2;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class e_2 implements Consumer {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 20:
                return;
            case 21:
                RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) value));
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public String toString() {
        return kind == 20 ? "EmptyConsumer" : super.toString();
    }
}
