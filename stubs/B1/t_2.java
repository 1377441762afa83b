/*
 * Stand-in: the obfuscated name B1.t_2, a class into which R8 merged small library lambdas, chosen
 * by kind. Kind 2 is rxjava 2's Functions.EMPTY_RUNNABLE (held by the app's copy of Functions,
 * app.rx.support.Preconditions).
 */
package B1;

public final class t_2 implements Runnable {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public String toString() {
        return kind == 2 ? "EmptyRunnable" : super.toString();
    }
}
