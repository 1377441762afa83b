/*
 * Stand-in: the obfuscated name r2.e_2, a class into which R8 merged small library lambdas, chosen
 * by kind. Kinds 20 and 21 are rxjava 2's Functions.EMPTY_LONG_CONSUMER and Functions.NULL_SUPPLIER
 * (held by the app's copy of Functions, app.rx.support.Preconditions).
 */
package r2;

import io.reactivex.functions.LongConsumer;

import java.util.concurrent.Callable;

public final class e_2 implements LongConsumer, Callable {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(long value) {
        switch (kind) {
            case 20:
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public Object call() {
        switch (kind) {
            case 21:
                return null;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
