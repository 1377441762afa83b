package com.valtavo.client;

import androidx.annotation.Keep;

/**
 * The client's row of the export database (table ClientInfo): key-set version, licence expiry and
 * key-set creation (seconds, 0 = none), own id, network name, user privileges and user name.
 */
@Keep
public class ClientInfo {
    private final String version;
    private final long license;
    private final long dstCreation;
    private final String ownId;
    private final String networkName;
    private final int userPrivileges;
    private final String userName;

    public ClientInfo(String version, long license, long dstCreation, String ownId, String networkName,
                      int userPrivileges, String userName) {
        this.version = version;
        this.license = license;
        this.dstCreation = dstCreation;
        this.ownId = ownId;
        this.networkName = networkName;
        this.userPrivileges = userPrivileges;
        this.userName = userName;
    }

    public String getVersion() {
        return version;
    }

    public long getLicense() {
        return license;
    }

    public long getDstCreation() {
        return dstCreation;
    }

    public String getOwnId() {
        return ownId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getUserPrivileges() {
        return userPrivileges;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "ClientInfo{version=" + version + ", license=" + license + ", dstCreation=" + dstCreation
                + ", ownId=" + ownId + ", networkName=" + networkName + ", userPrivileges=" + userPrivileges + "}";
    }
}
