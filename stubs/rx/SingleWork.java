/*
 * Stand-in: the half-renamed rx.SingleWork for io.reactivex.Single (rxjava 2) as the operator
 * stand-in single.SubscribeOp extends it.
 */
package rx;

import io.reactivex.Single;

public abstract class SingleWork<T> extends Single<T> {
}
