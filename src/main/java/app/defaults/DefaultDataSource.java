package app.defaults;

import app.vpn.VpnDataSource;

/**
 * The data source AppDirectories starts with, before the native core binds its own: no profile is
 * bound, so there are no paths and no key system.
 */
public final class DefaultDataSource implements VpnDataSource {
    public final int kind;

    public DefaultDataSource(int kind) {
        this.kind = kind;
    }

    @Override
    public String getRootPath() {
        return "";
    }

    @Override
    public boolean hasKeySystem() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String getDataPath() {
        return "";
    }

    @Override
    public int getKeySystemVersion() {
        return 0;
    }
}
