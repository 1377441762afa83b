/*
 * Caches whether the profile manager reports the MAXIMUM privilege level: hasMaximumPrivilege
 * computes it on its first call, and clearCache resets it so the next call reads the level again.
 */
package app.core;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;

public abstract class PrivilegeCheck {

    public static Boolean cachedLevel;
    public static Boolean cachedMaximum;

    static {
        clearCache();
    }

    public static boolean hasMaximumPrivilege() {
        if (cachedMaximum == null) {
            PrivilegeLevel level = AppInitializer.getProfileManager().getPrivilegeLevel();
            cachedMaximum = level.equals(PrivilegeLevel.MAXIMUM);
        }
        return cachedMaximum;
    }

    public static void clearCache() {
        cachedLevel = null;
        cachedMaximum = null;
    }
}
