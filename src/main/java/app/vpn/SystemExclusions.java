package app.vpn;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exclusion list kept in the core's strings setting 5.
 */
public final class SystemExclusions implements AllowedAppsStore {

    public static final Logger LOG = LoggerFactory.getLogger(SystemExclusions.class);

    public final VpnSettings prefs;

    public SystemExclusions(VpnSettings prefs) {
        this.prefs = prefs;
    }

    // ── AllowedAppsStore ────────────────────────────────────────────────────

    @Override
    public void setPackageAllowed(String packageName, boolean allowed) {
        // Works on a copy and writes back only when membership actually changes.
        Set<String> excludedSet = new HashSet<>(getAllowedPackages());
        boolean isExcluded = excludedSet.contains(packageName);

        if (!allowed && !isExcluded) {
            // blocking a package → add to exclusion list
            excludedSet.add(packageName);
            LOG.debug("Add package {} to exclusions list", packageName);
            // Every list change also passes true, so editing the list turns the override on.
            VpnSettings.setAppAccessBlockList(excludedSet.toArray(new String[0]), true);
        } else if (allowed && isExcluded) {
            // allowing a package → remove from exclusion list
            excludedSet.remove(packageName);
            LOG.debug("Remove package {} from exclusions list", packageName);
            VpnSettings.setAppAccessBlockList(excludedSet.toArray(new String[0]), true);
        } else {
            LOG.debug("Do nothing with package {} and exclusions list (already as requested)", packageName);
        }
    }

    @Override
    public void setOverrideEnabled(boolean enabled) {
        // Rewrites the current list unchanged; only the override flag changes.
        VpnSettings.setAppAccessBlockList(VpnSettings.core.getStringsSetting(5), enabled);
    }

    @Override
    public boolean isOverrideEnabled() {
        return VpnSettings.core.getSettingOverride(5);
    }

    /**
     * Reverse semantics: this list contains packages that must NOT be allowed through VPN.
     */
    @Override
    public Set<String> getAllowedPackages() {
        // Reads the core setting on each call, so VpnSettings.core must be non-null here.
        return new HashSet<>(Arrays.asList(VpnSettings.core.getStringsSetting(5)));
    }

    /**
     * A package is allowed when it is not excluded.
     */
    @Override
    public boolean isPackageAllowed(String packageName) {
        return !getAllowedPackages().contains(packageName);
    }
}
