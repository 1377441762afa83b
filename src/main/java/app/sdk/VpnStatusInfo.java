package app.sdk;

/**
 * A snapshot of the client's status as the SDK binder (ServiceStub, code 1) reports it to other
 * apps; DatabaseComponent.getStatus builds it from the VPN status store.
 */
public final class VpnStatusInfo {
    private final boolean keysInstalled;
    private final boolean vpnEnabled;
    private final boolean connected;
    private final boolean inTransition;
    private final boolean suspended;
    private final int countChangeVpnStatus;
    private final boolean error;
    private final String internalStatus;
    private final boolean autoStop;
    private final boolean userTrafficRestricted;
    private final boolean compromised;
    private final boolean authenticationRequired;

    public VpnStatusInfo(boolean keysInstalled, boolean vpnEnabled, boolean connected, boolean inTransition,
            boolean suspended, int countChangeVpnStatus, boolean error, String internalStatus, boolean autoStop,
            boolean userTrafficRestricted, boolean compromised, boolean authenticationRequired) {
        this.keysInstalled = keysInstalled;
        this.vpnEnabled = vpnEnabled;
        this.connected = connected;
        this.inTransition = inTransition;
        this.suspended = suspended;
        this.countChangeVpnStatus = countChangeVpnStatus;
        this.error = error;
        this.internalStatus = internalStatus;
        this.autoStop = autoStop;
        this.userTrafficRestricted = userTrafficRestricted;
        this.compromised = compromised;
        this.authenticationRequired = authenticationRequired;
    }

    public boolean isKeysInstalled() {
        return keysInstalled;
    }

    public boolean isVpnEnabled() {
        return vpnEnabled;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isInTransition() {
        return inTransition;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public int getCountChangeVpnStatus() {
        return countChangeVpnStatus;
    }

    public boolean isError() {
        return error;
    }

    public String getInternalStatus() {
        return internalStatus;
    }

    public boolean isAutoStop() {
        return autoStop;
    }

    public boolean isUserTrafficRestricted() {
        return userTrafficRestricted;
    }

    public boolean isCompromised() {
        return compromised;
    }

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }
}
