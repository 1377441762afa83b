// Stand-in: the half-renamed relay.MonitorLock for com.jakewharton.rxrelay2.PublishRelay (rxrelay 2):
// a Relay over a real PublishRelay (values given to accept() go to the current subscribers).
package relay;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observer;

public final class MonitorLock<T> extends Relay<T> {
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
