package ru.meldator.caltalio.nvs

/**
 * Events of the monitoring journal. The key is what the event table stores and the monitoring
 * server receives; keys stay unique and stable (UNMERGE_FINISHED's key also marks where old
 * events are cleared). Events that the local journal also records use its keys.
 */
enum class MonitoringEventType(val key: String, val severity: MonitoringEventSeverity = MonitoringEventSeverity.INFO) {
    APPLICATION_STARTED("applicationStarted"),
    START_VPN("startVpn"),
    START_VPN_REQUEST("protectionOn"),
    STOP_VPN_REQUEST("protectionOff"),
    START_VPN_COMPLETE("startVpnComplete"),
    STOP_VPN_COMPLETE("stopVpnComplete"),
    VPN_ESTABLISHED("vpnEstablished"),
    START_CONFIGURE("configure"),
    PUSH_RECEIVED("receivedPush"),
    UNMERGE_FINISHED("unmergeFinished"),
    KEYS_REMOVED("keysRemoved"),
    SECURITY_GATEWAY_CONNECTED("securityGatewayConnected"),
    REPORT_ERROR("reportError", MonitoringEventSeverity.ERROR),
    POWER_SAVE_MODE_ON("powerSaveModeOn"),
    POWER_SAVE_MODE_OFF("powerSaveModeOff"),
    INVENTORY_CHANGED("inventoryChanged"),
    TUNNELS_COLLISION("tunnelsCollision", MonitoringEventSeverity.WARNING),
    SW_UPDATE_INSTALL("swUpdateInstall"),
    SW_UPDATE_NOT_INSTALL("swUpdateNotInstall", MonitoringEventSeverity.WARNING),
    WRONG_USER_PSW("wrongUserPsw", MonitoringEventSeverity.WARNING),
    USER_PSW_CHANGE_BLOCKED("userPswChangeBlocked", MonitoringEventSeverity.WARNING),
}

/** Severity of a monitoring event; the key is what the event table stores and the server receives. */
enum class MonitoringEventSeverity(val severityKey: String) {
    INFO("info"),
    WARNING("warning"),
    ERROR("error"),
}
