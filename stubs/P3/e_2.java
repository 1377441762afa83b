/* Stand-in: the obfuscated name P3.e_2 for com.jakewharton.rxrelay2.PublishRelay (rxrelay 2): a Relay over a real PublishRelay. */
package P3;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observer;

public class e_2<T> extends Relay<T> {
    private final PublishRelay<T> relay = PublishRelay.create();

    @Override
    public void accept(T value) {
        relay.accept(value);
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
