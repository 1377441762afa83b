/* Stand-in: the obfuscated name P3.c_2 for com.jakewharton.rxrelay2.BehaviorRelay (rxrelay 2): a Relay over a real BehaviorRelay. */
package P3;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

public class c_2<T> extends Relay<T> {
    private final BehaviorRelay<T> relay;
    /** The relay's current value (BehaviorRelay's own field, which the app reads directly). */
    public final AtomicReference<T> value = new AtomicReference<>();
    /** The same field under its obfuscated name. */
    public final AtomicReference<T> b = value;

    /** BehaviorRelay.create(). */
    public c_2() {
        this(BehaviorRelay.<T>create());
    }

    private c_2(BehaviorRelay<T> relay) {
        this.relay = relay;
    }

    /** BehaviorRelay.createDefault(value). */
    public static <T> c_2<T> d(T value) {
        c_2<T> created = new c_2<T>(BehaviorRelay.createDefault(value));
        created.value.set(value);
        return created;
    }

    @Override
    public void accept(T value) {
        this.value.set(value);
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
