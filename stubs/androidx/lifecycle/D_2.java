// Stand-in: obfuscated name of androidx.lifecycle.Observer (lifecycle-livedata-core 2.6.2): the app
// implements b(value), which the real onChanged forwards to (or onChanged itself).
package androidx.lifecycle;

public interface D_2 extends Observer<Object> {
    /** onChanged(value) */
    default void b(Object value) {
    }

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
