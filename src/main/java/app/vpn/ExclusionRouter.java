/*
 * Forwards every AllowedAppsStore call to one of three stores. The store is picked anew on each
 * call from the current access control mode, so a mode change takes effect on the next call
 * without rebuilding this router. CoreAllowedApps and SystemExclusions are built once in the
 * constructor over the given VpnSettings, next to an AppServiceFactory store.
 */
package app.vpn;

import android.content.Context;

import java.util.Set;

import app.startup.InitializationException;
import ru.valtavo.app.AppServiceFactory;

/**
 * Delegates to the allowed-apps store selected by the access control mode.
 */
public final class ExclusionRouter implements AllowedAppsStore {

    public final VpnSettings prefs;
    public final CoreAllowedApps appsStore;
    public final SystemExclusions systemStore;
    public final AppServiceFactory noOpStore;

    public ExclusionRouter(VpnSettings prefs, Context context) {
        this.prefs = prefs;
        this.appsStore = new CoreAllowedApps(prefs);
        this.systemStore = new SystemExclusions(prefs);
        this.noOpStore = new AppServiceFactory(7);
    }

    public final AllowedAppsStore activeStore() {
        // ALL maps to the AppServiceFactory store, ALLOW_LIST to CoreAllowedApps and BLOCK_LIST to
        // SystemExclusions. Any other mode value throws InitializationException instead of
        // returning a store.
        switch (VpnSettings.getAccessControlMode()) {
            case ALL:        return noOpStore;
            case ALLOW_LIST: return appsStore;
            case BLOCK_LIST: return systemStore;
            default: throw new InitializationException(4);
        }
    }

    // ── AllowedAppsStore ────────────────────────────────────────────────────

    @Override
    public void setPackageAllowed(String packageName, boolean allowed) {
        activeStore().setPackageAllowed(packageName, allowed);
    }

    @Override
    public void setOverrideEnabled(boolean enabled) {
        activeStore().setOverrideEnabled(enabled);
    }

    @Override
    public boolean isPackageAllowed(String packageName) {
        return activeStore().isPackageAllowed(packageName);
    }

    @Override
    public boolean isOverrideEnabled() {
        return activeStore().isOverrideEnabled();
    }

    /** Returns the active store's package names. */
    @Override
    public Set<String> getAllowedPackages() {
        // In BLOCK_LIST mode this set holds excluded packages, not allowed ones.
        return activeStore().getAllowedPackages();
    }
}
