// Stand-in: obfuscated name of androidx.lifecycle.LifecycleOwner (lifecycle-common 2.6.2), the type
// the app's lifecycle observers (e_2) take. of(owner) gives a library owner this type.
package androidx.lifecycle;

public interface u_2 extends LifecycleOwner {
    static u_2 of(LifecycleOwner owner) {
        if (owner instanceof u_2) {
            return (u_2) owner;
        }
        return owner::getLifecycle;
    }
}
