/*
 * Uses keySelector in two roles. accept puts t into Map v under its key, and a later item with an
 * equal key replaces the earlier entry. apply takes the selector's result as an ObservableSource,
 * rejects null, and returns an Observable that emits t once, either on that source's first item or
 * on its empty completion.
 */
package app.rx.support;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import h4.b;

import h4.n_2;

import java.util.Map;

public final class KeyedMapCollector implements b, n_2 {
    public final n_2 keySelector;

    public KeyedMapCollector(n_2 selector) {
        this.keySelector = selector;
    }

    @Override
    public void accept(Object v, Object t) throws Exception {
        ((Map) v).put(this.keySelector.apply(t), t);
    }

    @Override
    public Object apply(Object t) throws Exception {
        Object apply = this.keySelector.apply(t);
        Preconditions.requireNonNull(apply, "The itemDelay returned a null ObservableSource");
        return Observable.wrap((ObservableSource) apply).take(1L).map(new TaskAdapter(0, t)).defaultIfEmpty(t);
    }
}
