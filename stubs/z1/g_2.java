/*
 * Stand-in: the obfuscated name z1.g_2, a class into which R8 merged small library lambdas,
 * chosen by kind. Kind 20 is rxjava 2's Functions.IDENTITY (held by the app's copy of Functions,
 * app.rx.support.Preconditions). Kind 27 (datatransport's uptime clock) is left out: the clock
 * interface it implements is not in the build.
 */
package z1;

import io.reactivex.functions.Function;

public final class g_2 implements Function {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 20:
                return value;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public String toString() {
        return kind == 20 ? "IdentityFunction" : super.toString();
    }
}
