package app.installer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The start-up jobs of the signature database, by kind. Kind 2 traces that the database of the
 * signatures of the SDK's client apps is open.
 */
public final class DiComponent implements Function2<Object, Continuation<? super Unit>, Object> {
    public final int kind;

    public DiComponent(int kind, Continuation<? super Unit> completion) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        if (kind == 2) {
            AppSignInit.log.trace("App sign DB ready: {}", AppSignInit.signDatabase != null && AppSignInit.signDatabase.isOpen());
        }
        return Unit.INSTANCE;
    }
}
