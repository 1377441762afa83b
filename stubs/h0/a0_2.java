// Stand-in: obfuscated name of androidx.fragment.app.FragmentViewLifecycleOwner (fragment 1.3.6,
// package-private there): the owner that h0.y_2.s() (getViewLifecycleOwner) hands out, here a
// LifecycleOwner that forwards to the fragment's real view lifecycle owner.
package h0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class a0_2 implements LifecycleOwner {
    public final LifecycleOwner owner;

    public a0_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
