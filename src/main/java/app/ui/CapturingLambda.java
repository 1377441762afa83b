package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A two-argument lambda that answers the value it captured, whatever it is called with; kind tells
 * which factory made it (14: the activity-manager proxy factory, which hands out the real manager).
 */
public final class CapturingLambda extends Lambda implements Function2 {
    public final Object owner;
    public final int kind;
    public final Object captured;

    public CapturingLambda(Object owner, int kind, Object captured) {
        super(2);
        this.owner = owner;
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return captured;
    }
}
