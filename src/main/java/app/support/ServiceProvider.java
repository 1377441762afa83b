/*
 * Wires a small provider graph and exposes its result through get. The context constructor wraps
 * providers around one MultiRoleHolder in Providers.memoize, feeds them into a DrawerHeaderBinding
 * provider, and stores a memoized ServiceProvider over that binding provider. A get call therefore
 * passes through two ServiceProvider layers, each casting to A2.d_2 and rejecting null.
 */
package app.support;

import app.drawer.DrawerHeaderBinding;
import app.internal.InstanceProvider;
import app.internal.Providers;
import app.locking.LockProvider;
import app.util3.MultiRoleHolder;
import app.version.library.AppHolder;

public final class ServiceProvider implements InstanceProvider {
    public final InstanceProvider provider;

    public ServiceProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    public ServiceProvider(ContextHolder context) {
        InstanceProvider drawerBindProvid;
        // This one holder instance is shared by the app holder, the lock provider, the second
        // MultiRoleHolder and the drawer binding.
        MultiRoleHolder multiRoleHolder = new MultiRoleHolder(2, context);
        AppHolder appHolder = new AppHolder(1, multiRoleHolder);
        InstanceProvider appHolderComp = Providers.memoize(appHolder);
        LockProvider lockProvider = new LockProvider(multiRoleHolder, 1, appHolderComp);
        InstanceProvider lockProv = Providers.memoize(lockProvider);
        InstanceProvider roleHolderProv = Providers.memoize(new MultiRoleHolder(1, multiRoleHolder));
        DrawerHeaderBinding drawerBind = new DrawerHeaderBinding(lockProv, roleHolderProv, multiRoleHolder);
        drawerBindProvid = Providers.memoize(drawerBind);
        this.provider = Providers.memoize(new ServiceProvider(drawerBindProvid));
    }

    @Override
    public Object get() {
        // The provider must yield a non-null AppUpdateManager (A2.d_2). Null throws here, and any other
        // type fails the cast.
        A2.d_2 diComponent = (A2.d_2) this.provider.get();
        if (diComponent == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return diComponent;
    }
}
