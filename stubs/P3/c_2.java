/* Stand-in: the obfuscated name P3.c_2 for com.jakewharton.rxrelay2.BehaviorRelay (rxrelay 2): a Relay over a real BehaviorRelay. */
package P3;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observer;

public class c_2<T> extends Relay<T> {
    private final BehaviorRelay<T> relay;

    /** BehaviorRelay.create(). */
    public c_2() {
        this(BehaviorRelay.<T>create());
    }

    private c_2(BehaviorRelay<T> relay) {
        this.relay = relay;
    }

    /** BehaviorRelay.createDefault(value). */
    public static <T> c_2<T> d(T value) {
        return new c_2<T>(BehaviorRelay.createDefault(value));
    }

    @Override
    public void accept(T value) {
        relay.accept(value);
    }

    public T getValue() {
        return relay.getValue();
    }

    public boolean hasValue() {
        return relay.hasValue();
    }

    @Override
    public boolean hasObservers() {
        return relay.hasObservers();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        relay.subscribe(observer);
    }
}
