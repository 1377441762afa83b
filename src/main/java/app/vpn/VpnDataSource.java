package app.vpn;

/**
 * Получает данные для формирования путей
 */
public interface VpnDataSource {
    /**
     * AppDirectories reads these paths on every call rather than caching them.
     */
    String getRootPath();
    boolean hasKeySystem();
    boolean isActive();
    String getDataPath();
    int getKeySystemVersion();
}
