/*
 * Reads a configuration held in a raw Map. A top-level "Version" integer decides how
 * profile-specific sections are found, and a "Configuration" sub-map supplies the id and scope.
 * The backing map is new, supplied by the caller, or shared per package name through a concurrent
 * registry. Reads go straight to it without copying.
 */
package app.policy2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.MapsKt;

public final class ConfigMap {
    public final Map configMap;

    public ConfigMap() {
        Map configMap = new HashMap();
        this.configMap = configMap;
    }

    public ConfigMap(Map configMap) {
        R4.i.f(configMap, "config");
        this.configMap = configMap;
    }

    /**
     * Looks up or creates the map for this package in repo. putIfAbsent makes concurrent
     * constructors for the same package share whichever map was stored first; a map created by a
     * caller that lost the race is dropped.
     */
    public ConfigMap(String packageName, ConcurrentHashMap repo) {
        Map map;
        if (repo.containsKey(packageName)) {
            map = (Map)repo.get(packageName);
        } else {
            Map created = new ConcurrentHashMap();
            Object existing = repo.putIfAbsent(packageName, created);
            map = existing != null ? (Map)existing : created;
        }
        Map configMap = map;
        this.configMap = configMap;
    }

    /**
     * Returns null when "Configuration" is absent or not a Map, and also when the key is missing
     * from it.
     */
    public Object getConfigValue(String key) {
        Object obj = this.configMap.get("Configuration");
        Map configuration = obj instanceof Map ? (Map)obj : null;
        return configuration == null ? null : configuration.get(key);
    }

    /**
     * id falls back to the empty string and scope to "Default" when either is absent or not a
     * String, so the result never holds null.
     */
    public ConfigurationInfo getConfigurationInfo() {
        Object idValue = this.getConfigValue("id");
        String id = (idValue instanceof String) ? (String)idValue : null;
        if (id == null) {
            id = "";
        }

        Object scopeValue = this.getConfigValue("scope");
        String scope = (scopeValue instanceof String) ? (String)scopeValue : null;
        if (scope == null) {
            scope = "Default";
        }

        return new ConfigurationInfo(id, scope);
    }

    /**
     * Only an Integer counts. A missing entry, or another type such as a Long or String, yields 0,
     * which getScopedMap treats as unsupported.
     */
    public int getConfigVersion() {
        Object value = this.configMap.get("Version");
        Integer integer = value instanceof Integer ? (Integer)value : null;
        return integer != null ? integer.intValue() : 0;
    }

    public Map getScopedMap(ProfileType profileType) {
        switch (this.getConfigVersion()) {
            case 1:
                // version 1 configs only apply to the work profile
                if (profileType != ProfileType.WORK_PROFILE) {
                    // Other profiles get MapsKt.emptyMap() instead of null.
                    return MapsKt.emptyMap();
                }
                return this.configMap;
            case 2:
                Object obj = this.configMap.get(profileType.configKey);
                return obj instanceof Map ? (Map)obj : null;
            // Version 0 and any version other than 1 and 2 give null. This differs from version 1,
            // which returns an empty map for non-work profiles.
            default:
                return null;
        }
    }

    /** The id and scope of this configuration (the same as {@link #getConfigurationInfo()}). */
    public ConfigurationInfo current() {
        return getConfigurationInfo();
    }
}
