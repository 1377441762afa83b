/*
 * Stand-in: the obfuscated name c4.n_2 for io.reactivex.ObservableOnSubscribe (rxjava 2), whose subscribe
 * R8 renamed to b: subscribe hands the emitter to b.
 */
package c4;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface n_2 extends ObservableOnSubscribe<Object> {
    void b(ObservableEmitter<Object> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        b(emitter);
    }
}
