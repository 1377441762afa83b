/*
 * Stand-in: the obfuscated name c4.y_2 for io.reactivex.SingleObserver (rxjava 2), which app classes
 * implement with onSuccess under the obfuscated name a: onSuccess hands the value to a.
 */
package c4;

import io.reactivex.SingleObserver;

public interface y_2 extends SingleObserver<Object> {
    void a(Object value);

    @Override
    default void onSuccess(Object value) {
        a(value);
    }
}
