package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.callback.Callback;
import app.update.PlayStoreUpdateStore;

/** The update info the store got: it is kept as the store's last status, then the check goes on. */
public final class InfoCallback implements Callback {
    public final PlayStoreUpdateStore store;
    public final Function0<?> next;

    public InfoCallback(PlayStoreUpdateStore store, Function0<?> next) {
        this.store = store;
        this.next = next;
    }

    @Override
    public Object invoke(Object info) {
        PlayStoreUpdateStore.LOG.debug("update info: {}", info);
        store.lastStatus = (A2.a_2) info;
        next.invoke();
        return Unit.INSTANCE;
    }
}
