/*
 * Contract for a set of allowed app package names plus an override switch for it.
 */
package app.vpn;

import java.util.Set;

public interface AllowedAppsStore {
    void setPackageAllowed(String packageName, boolean allowed);

    void setOverrideEnabled(boolean override);

    boolean isOverrideEnabled();

    Set<String> getAllowedPackages();

    boolean isPackageAllowed(String packageName);
}
