// Stand-in: the obfuscated channels.CloseCallback, the handler a channel runs when it closes
// (kotlinx-coroutines' invokeOnClose handler): it runs the given action.
package channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CloseCallback implements Function1<Throwable, Unit> {
    private final Function0<?> action;

    public CloseCallback(Function0<?> action) {
        this.action = action;
    }

    @Override
    public Unit invoke(Throwable cause) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
