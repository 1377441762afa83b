/*
 * Stores the allowed-app list in private SharedPreferences under the key allowedAppsPref. Whenever
 * the stored set is empty or missing, it is seeded from
 * DefaultAllowedApps.DEFAULT_ALLOWED_PACKAGES. There is no override: isOverrideEnabled is always
 * false and setOverrideEnabled ignores its argument.
 */
package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.DefaultAllowedApps;

public final class PrefsAllowedApps implements AllowedAppsStore {
    public static final Logger LOG = LoggerFactory.getLogger(PrefsAllowedApps.class);
    public final SharedPreferences prefs;

    public static final HashSet<String> DEFAULT_PACKAGES =
        new HashSet<>(Arrays.asList(DefaultAllowedApps.DEFAULT_ALLOWED_PACKAGES));

    public PrefsAllowedApps(Context context) {
        prefs = context.getSharedPreferences("AllowedAppsPreferences", Context.MODE_PRIVATE);
    }

    @Override
    public void setPackageAllowed(String packageName, boolean allowed) {
        // getAllowedPackages returns a copy, so editing it before putStringSet does not touch the
        // preference's own set.
        Set<String> allowedPackages = getAllowedPackages();
        boolean packagePresent = allowedPackages.contains(packageName);
        if (allowed && !packagePresent) {
            allowedPackages.add(packageName);
            LOG.debug("Add package {} to allowed list", packageName);
            // apply() writes to disk asynchronously, but a following getAllowedPackages already
            // sees the new set in memory.
            prefs.edit().putStringSet("allowedAppsPref", allowedPackages).apply();
        } else if (!allowed && packagePresent) {
            // Removing the last package stores an empty set, which the next read replaces with the
            // defaults, so the list never stays empty.
            allowedPackages.remove(packageName);
            LOG.debug("Remove package {} from allowed list", packageName);
            prefs.edit().putStringSet("allowedAppsPref", allowedPackages).apply();
        } else {
            LOG.debug("Do nothing with package {} and allowed list (already as requested)", packageName);
        }
    }

    @Override
    public void setOverrideEnabled(boolean override) {
        // do nothing
    }

    @Override
    public boolean isOverrideEnabled() {
        return false;
    }

    @Override
    public Set<String> getAllowedPackages() {
        // Copied because the set returned by getStringSet must not be modified.
        HashSet<String> allowedPackages = new HashSet<>(prefs.getStringSet("allowedAppsPref",
                new HashSet<>()));
        if (allowedPackages.isEmpty()) {
            prefs.edit().putStringSet("allowedAppsPref", DEFAULT_PACKAGES).apply();
            allowedPackages = new HashSet<>(DEFAULT_PACKAGES);
        }
        return allowedPackages;
    }

    @Override
    public boolean isPackageAllowed(String packageName) {
        return getAllowedPackages().contains(packageName);
    }
}
