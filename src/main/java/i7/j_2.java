package i7;

import kotlin.jvm.functions.Function1;

/**
 * Success listener of a Play task that hands the result to a function (kind 3, the only kind the
 * app creates).
 */
public final class j_2 implements S1.f_2 {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object result) {
        ((Function1) this.target).invoke(result);
    }
}
