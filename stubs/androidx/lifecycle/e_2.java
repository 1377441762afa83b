// Stand-in: obfuscated name of androidx.lifecycle.DefaultLifecycleObserver (lifecycle-common 2.6.2):
// the app implements e (onStart) and m (onStop); the real callbacks forward to them.
package androidx.lifecycle;

public interface e_2 extends DefaultLifecycleObserver {
    /** onStart(owner) */
    default void e(u_2 owner) {
    }

    /** onStop(owner) */
    default void m(u_2 owner) {
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        e(u_2.of(owner));
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        m(u_2.of(owner));
    }
}
