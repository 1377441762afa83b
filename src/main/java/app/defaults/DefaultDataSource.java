package app.defaults;

import app.vpn.VpnDataSource;

/**
 * The data source of the directories before the native core sets its own: no profile, no stored
 * credentials, no paths yet. The kind is the role it was made for (7: the directories' default).
 */
public final class DefaultDataSource implements VpnDataSource {
    public final int kind;

    public DefaultDataSource(int kind) {
        this.kind = kind;
    }

    @Override
    public String getProfilePath() {
        return "";
    }

    @Override
    public boolean haveStoredCredentials() {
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

    @Override
    public boolean isBound() {
        return false;
    }
}
