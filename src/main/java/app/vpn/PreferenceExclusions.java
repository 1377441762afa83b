/*
 * Keeps the names of excluded packages as a string set in a private preferences file.
 * getAllowedPackages therefore returns excluded names, not allowed ones, and isPackageAllowed is
 * its negation. An empty stored set is replaced by the DefaultExcludedApps defaults, which are
 * also written back. Changes read the current set, edit a copy and write it only when membership
 * actually changes; the override flag always reads false, and setting it does nothing.
 */
package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.DefaultExcludedApps;

/**
 * Excluded apps list stored in shared preferences.
 */
public final class PreferenceExclusions implements AllowedAppsStore {

    public static final Logger LOG = LoggerFactory.getLogger(PreferenceExclusions.class);
    public static final HashSet<String> defaultExcluded = new HashSet<>(Arrays.asList(DefaultExcludedApps.DEFAULT_EXCLUDED_PACKAGES));
    public final SharedPreferences prefs;

    public PreferenceExclusions(Context context) {
        prefs = context.getSharedPreferences("ExcludedAppsPreferences", Context.MODE_PRIVATE);
    }

    @Override
    public void setPackageAllowed(String packageName, boolean allowed) {
        // The copy comes first because getAllowedPackages may return the shared static defaults,
        // which must not be edited in place.
        Set<String> excluded = new HashSet<>(getAllowedPackages());
        boolean packageExcluded = excluded.contains(packageName);

        // Allowing the only excluded package writes an empty set, and the next read then restores
        // the defaults.
        if (!allowed && !packageExcluded) {
            // add package in excluded list
            excluded.add(packageName);
            LOG.debug("Add package {} to exclusions list", packageName);
            prefs.edit().putStringSet("excludedAppsPref", excluded).apply();
        } else if (allowed && packageExcluded) {
            // remove package from excluded-list
            excluded.remove(packageName);
            LOG.debug("Remove package {} from exclusions list", packageName);
            prefs.edit().putStringSet("excludedAppsPref", excluded).apply();
        } else {
            LOG.debug("Do nothing with package {} and exclusions list (already as requested)", packageName);
        }
    }

    @Override
    public void setOverrideEnabled(boolean enabled) {
        // no override setting for this store
    }

    @Override
    public boolean isOverrideEnabled() {
        return false;
    }

    @Override
    public Set<String> getAllowedPackages() {
        // The preference set is copied so the stored value is never edited in place.
        Set<String> excluded = new HashSet<>(prefs.getStringSet("excludedAppsPref", new HashSet<>()));
        // empty list: fall back to the default exclusions and store them
        if (excluded.isEmpty()) {
            excluded = defaultExcluded;
            prefs.edit().putStringSet("excludedAppsPref", excluded).apply();
        }
        return excluded;
    }

    @Override
    public boolean isPackageAllowed(String packageName) {
        return !getAllowedPackages().contains(packageName);
    }
}
