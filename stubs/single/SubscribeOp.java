/*
 * Stand-in: the half-renamed single.SubscribeOp for three final rxjava 2 Single operators that
 * share the name, chosen by kind: 0 SingleFlatMap (source.flatMap(mapper)), 1 SingleMap
 * (source.map(mapper)), 2 SingleOnErrorReturn (source.onErrorReturn(valueSupplier)).
 */
package single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import rx.SingleWork;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SubscribeOp extends SingleWork {
    private final Single single;

    public SubscribeOp(SingleSource source, Function function, int kind) {
        Single upstream = Single.wrap(source);
        switch (kind) {
            case 0:
                single = upstream.flatMap(function);
                break;
            case 1:
                single = upstream.map(function);
                break;
            default:
                single = upstream.onErrorReturn(function);
                break;
        }
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        single.subscribe(observer);
    }
}
