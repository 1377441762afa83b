/*
 * Stand-in: the obfuscated name E.i, a class into which R8 merged small library lambdas, chosen by
 * kind. Kind 7 is rxjava 2's Functions.ALWAYS_FALSE (held by the app's copy of Functions,
 * app.rx.support.Preconditions).
 */
package E;

import io.reactivex.functions.Predicate;

public final class i implements Predicate {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 7:
                return false;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
