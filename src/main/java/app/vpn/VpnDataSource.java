package app.vpn;

/**
 * Получает данные для формирования путей
 */
public interface VpnDataSource {
    /**
     * AppDirectories reads these paths on every call rather than caching them.
     */
    String getProfilePath();
    boolean haveStoredCredentials();
    String getDataPath();
    int getKeySystemVersion();

    /** Whether a profile is bound; each implementation answers under one of these two names. */
    default boolean hasProfiles() {
        return isBound();
    }

    default boolean isBound() {
        return hasProfiles();
    }

    default String getRootPath() {
        return getProfilePath();
    }

    default boolean hasKeySystem() {
        return haveStoredCredentials();
    }

    default boolean isActive() {
        return hasProfiles();
    }

    /** The bound key system is of an older version than the current (5), so it is to be upgraded. */
    default boolean isUpgradeAvailable() {
        int version = getKeySystemVersion();
        return version != 0 && version < 5;
    }
}
