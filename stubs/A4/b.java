/*
 * Stand-in: the obfuscated name A4.b, a class into which R8 merged small library lambdas, chosen by
 * kind. Kind 4 is rxjava 2's Functions.ALWAYS_TRUE (held by the app's copy of Functions,
 * app.rx.support.Preconditions).
 */
package A4;

import io.reactivex.functions.Predicate;

public final class b implements Predicate {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 4:
                return true;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
