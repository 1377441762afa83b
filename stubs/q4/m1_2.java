/*
 * Stand-in: the obfuscated name q4.m1_2 for the Single operator R8 merged by kind (rxjava 2); kind 2, the
 * one the app builds, is SingleDoOnSuccess: d runs on each success before the value goes on. Built over the
 * public doOnSuccess operator.
 */
package q4;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

public class m1_2<T> extends Single<T> {
    public final SingleSource<T> a;
    public final int b;
    public final Consumer<? super T> d;

    public m1_2(SingleSource<T> source, int kind, Consumer<? super T> onSuccess) {
        this.a = source;
        this.b = kind;
        this.d = onSuccess;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.wrap(a).doOnSuccess(d).subscribe(observer);
    }
}
