package app.callbacks;

import app.status2.StatusFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument functions bound to a fragment; kind selects the body. Kind 15: a status event of
 * the status screen, which brings its debug menu and bottom navigation up to date.
 */
public final class FragmentFunction extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public FragmentFunction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 15:
                ((StatusFragment) target).updateMenuVisibility();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No body for kind " + kind);
        }
    }
}
