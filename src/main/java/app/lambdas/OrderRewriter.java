package app.lambdas;

import app.ui2.EnvironmentCheckFragment;

import kotlin.jvm.functions.Function1;

/**
 * Bound one-argument function references of the app's screens (Kotlin function references),
 * by kind: 4 = EnvironmentCheckFragment.onCheckSumCalculated(String).
 */
@SuppressWarnings("rawtypes")
public final class OrderRewriter extends R4.h_2 implements Function1 {
    public final int kind;

    public OrderRewriter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 4:
                ((EnvironmentCheckFragment) this.c).onCheckSumCalculated((String) value);
                return D4.m.a;
            default:
                throw new IllegalStateException("Unknown function reference kind " + kind);
        }
    }
}
