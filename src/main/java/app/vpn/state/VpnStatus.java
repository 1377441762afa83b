package app.vpn.state;

import java.util.EnumSet;

/**
 * The main status of the VPN. The name is what VpnStatusStore keeps in its preferences; the
 * ordinal is what the switch maps of the code branch on (3 NO_DST, 5 UNMERGING, 6 CONFIGURING,
 * 7 READY, 8 STARTING, 9 RUNNING, 10 SUSPENDED, 11 RECONFIGURING, 12 FINISHING_FOR_RECONFIGURE,
 * 13 FINISHING, 14 PREPARE_KEYS_UPGRADING, 15 KEYS_UPGRADING, 16 DELAYED_START, 18
 * APPLICATION_UPGRADING, 19 INITIALIZING, 21 KEYS_UPGRADING_FINISHED, 22 AUTHENTICATING, 23
 * APPLICATION_UPGRADING_SILENT), so the order of the constants must not change. The code names
 * no status at ordinals 4 and 17; they hold their places.
 */
public enum VpnStatus {
    EMPTY,
    ERROR,
    UNKNOWN,
    NO_DST,
    RESERVED_4,
    UNMERGING,
    CONFIGURING,
    READY,
    STARTING,
    RUNNING,
    SUSPENDED,
    RECONFIGURING,
    FINISHING_FOR_RECONFIGURE,
    FINISHING,
    PREPARE_KEYS_UPGRADING,
    KEYS_UPGRADING,
    DELAYED_START,
    RESERVED_17,
    APPLICATION_UPGRADING,
    INITIALIZING,
    GET_USER_PERMISSION,
    KEYS_UPGRADING_FINISHED,
    AUTHENTICATING,
    APPLICATION_UPGRADING_SILENT;

    /** The tunnel is up: RUNNING, or SUSPENDED (shown as running). */
    public static final EnumSet<VpnStatus> RUNNING_STATES = EnumSet.of(RUNNING, SUSPENDED);

    /** The same set: the VPN is online. */
    public static final EnumSet<VpnStatus> ONLINE_STATUSES = RUNNING_STATES;

    /** The VPN is connecting or connected. */
    public static final EnumSet<VpnStatus> ACTIVE_STATUSES = EnumSet.of(STARTING, RUNNING, SUSPENDED);

    /** The same set under the names other callers use. */
    public static final EnumSet<VpnStatus> activeStatuses = ACTIVE_STATUSES;
    public static final EnumSet<VpnStatus> connectedOrConnecting = ACTIVE_STATUSES;

    /**
     * An operation on the VPN is under way (the status screen shows its progress, network changes
     * are deferred until it ends).
     */
    public static final EnumSet<VpnStatus> ACTIVE_STATES = EnumSet.of(STARTING, AUTHENTICATING, CONFIGURING,
            RECONFIGURING, FINISHING_FOR_RECONFIGURE, FINISHING);

    /** The VPN is going up or down; network updates are skipped meanwhile. */
    public static final EnumSet<VpnStatus> TRANSIENT_STATUSES = EnumSet.of(STARTING, FINISHING,
            FINISHING_FOR_RECONFIGURE, GET_USER_PERMISSION);

    /** The same set under the name AppInitializer uses. */
    public static final EnumSet<VpnStatus> TRANSIENT_STATES = TRANSIENT_STATUSES;

    /** The VPN was meant to be on: after a restart of the app it is started again. */
    public static final EnumSet<VpnStatus> BLOCKING_STATES = EnumSet.of(RUNNING, SUSPENDED, DELAYED_START);

    /** A start of the VPN may be requested. */
    public static final EnumSet<VpnStatus> STARTABLE_STATES = EnumSet.of(READY, ERROR);

    /** Stopping iplircfg leaves iplir running. */
    public static final EnumSet<VpnStatus> KEEP_IPLIR_STATUSES = EnumSet.of(STARTING, RUNNING, SUSPENDED);

    /** iplircfg checks the installed iplir.conf; its code 251 means the file is corrupted. */
    public static final EnumSet<VpnStatus> IPLIRCONF_CHECK_STATUSES = EnumSet.of(STARTING, RECONFIGURING,
            AUTHENTICATING, FINISHING_FOR_RECONFIGURE);

    static final EnumSet<VpnStatus> BUSY_STATES = EnumSet.of(UNMERGING, CONFIGURING, RECONFIGURING,
            FINISHING_FOR_RECONFIGURE, AUTHENTICATING, PREPARE_KEYS_UPGRADING, KEYS_UPGRADING,
            KEYS_UPGRADING_FINISHED, APPLICATION_UPGRADING, APPLICATION_UPGRADING_SILENT);

    static final EnumSet<VpnStatus> INACTIVE_STATES = EnumSet.of(EMPTY, UNKNOWN, NO_DST, UNMERGING);

    public static boolean isActive(VpnStatus status) {
        return ACTIVE_STATUSES.contains(status);
    }

    /** Keys or settings are being installed, changed or upgraded. */
    public static boolean isBusy(VpnStatus status) {
        return BUSY_STATES.contains(status);
    }

    /** No keys are configured (yet). */
    public static boolean isInactive(VpnStatus status) {
        return status == null || INACTIVE_STATES.contains(status);
    }

    public static boolean isUpgrading(VpnStatus status) {
        return status == APPLICATION_UPGRADING || status == APPLICATION_UPGRADING_SILENT;
    }
}
