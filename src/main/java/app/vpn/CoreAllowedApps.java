/*
 * Keeps the allowed-app list in settings key 4 of VpnSettings.core. Reads turn the stored string
 * array into a fresh HashSet. Writes edit that copy and push the whole array back through
 * VpnSettings.setAppAccessAllowList together with the override flag.
 */
package app.vpn;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CoreAllowedApps implements AllowedAppsStore {
    public static final Logger LOG = LoggerFactory.getLogger(CoreAllowedApps.class);
    public final VpnSettings core;

    public CoreAllowedApps(VpnSettings core) {
        this.core = core;
    }

    @Override
    public void setPackageAllowed(String packageName, boolean allowed) {
        // A fresh copy, so edits here change nothing until written back.
        Set<String> allowedPackages = getAllowedPackages();
        boolean packagePresent = allowedPackages.contains(packageName);
        if (allowed && !packagePresent) {
            allowedPackages.add(packageName);
            LOG.debug("Add package {} to allowed list", packageName);
            String[] packageArray = allowedPackages.toArray(new String[0]);
            // Override is on whenever the list is non-empty, which after an add is always the
            // case.
            VpnSettings.setAppAccessAllowList(packageArray, !allowedPackages.isEmpty());
        } else if (!allowed && packagePresent) {
            allowedPackages.remove(packageName);
            LOG.debug("Remove package {} from allowed list", packageName);
            String[] packageArray = allowedPackages.toArray(new String[0]);
            // Removing the last package writes an empty array with override false; for example,
            // {a} minus a gives [] and false.
            VpnSettings.setAppAccessAllowList(packageArray, !allowedPackages.isEmpty());
        } else {
            LOG.debug("Do nothing with package {} and allowed list (already as requested)", packageName);
        }
    }

    @Override
    public void setOverrideEnabled(boolean override) {
        String[] packageArray = VpnSettings.core.getStringsSetting(4);
        // Rewrites the current list unchanged and only switches the override flag.
        VpnSettings.setAppAccessAllowList(packageArray, override);
    }

    @Override
    public boolean isOverrideEnabled() {
        return VpnSettings.core.getSettingOverride(4);
    }

    @Override
    public Set<String> getAllowedPackages() {
        String[] packageArray = VpnSettings.core.getStringsSetting(4);
        List<String> packageList = Arrays.asList(packageArray);
        return new HashSet<>(packageList);
    }

    @Override
    public boolean isPackageAllowed(String packageName) {
        return getAllowedPackages().contains(packageName);
    }
}
