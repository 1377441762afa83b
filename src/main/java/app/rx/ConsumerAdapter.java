package app.rx;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * An Rx consumer that hands each item to a Kotlin function; kind names the subscription (29: the
 * status screen's status events).
 */
public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Function1 target;

    public ConsumerAdapter(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        this.target.invoke(item);
    }
}
