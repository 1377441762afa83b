/*
 * Lists the kinds of journal events, each pairing a string key with a string resource id for its
 * title. Journal reacts to some of them: START_VPN_COMPLETE resumes sync and triggers trimming,
 * STOP_VPN_REQUEST_USER pauses sync, PROFILE_CHANGED carries profile diffs, and the key of
 * UNMERGE_FINISHED marks where old events are cut when the node changes.
 */
package ru.meldator.caltalio.journal;

import ru.meldator.vipnetandroidclient.R;

public enum JournalEventType {
    APPLICATION_STARTED("applicationStarted", R.string.event_title_application_started),

    START_VPN_REQUEST("startVpn", R.string.event_title_start_vpn),
    START_VPN_REQUEST_AUTO("protectionOnAuto", R.string.event_title_start_vpn_request_auto),
    START_VPN_REQUEST_USER("protectionOnUser", R.string.event_title_start_vpn_request_user),
    STOP_VPN_REQUEST_USER("protectionOffUser", R.string.event_title_stop_vpn_request_user),
    START_VPN_COMPLETE("startVpnComplete", R.string.event_title_vpn_start_complete),
    STOP_VPN_COMPLETE("stopVpnComplete", R.string.event_title_vpn_stop_complete),
    VPN_ESTABLISHED("vpnEstablished", R.string.event_title_vpn_established),

    START_CONFIGURE("configure", R.string.event_title_start_configure),

    PUSH_RECEIVED("receivedPush", R.string.event_title_push_received),

    KEYS_UPDATE_RECEIVED("receivedDKIUpdate", R.string.event_title_keys_update_received),
    KEYS_UPDATE_INSTALLED("installedDKIUpdate", R.string.event_title_keys_update_installed),

    UNMERGE_FINISHED("unmergeFinished", R.string.event_title_unmerge_finished),

    KEYS_REMOVED("keysRemoved", R.string.event_title_keys_removed),

    COORDINATOR_CONNECTED("coordinatorConnected", R.string.event_title_coordinator_connected),

    REPORT_ERROR("reportError", R.string.event_title_report_error),

    POWER_SAVE_MODE_ON("powerSaveModeOn", R.string.event_title_power_save_mode_on),
    POWER_SAVE_MODE_OFF("powerSaveModeOff", R.string.event_title_power_save_mode_off),

    PROFILE_CHANGED("profileChanged", R.string.event_title_profile_changed),
    /**
     * The lone semicolon ends the constant list, so new constants can follow PROFILE_CHANGED with
     * a trailing comma.
     */
    ;

    /**
     * Set only in the constructor; Journal passes the UNMERGE_FINISHED key to clearBeforeLast, so
     * changing that key changes which events survive a node change.
     */
    private String key;
    private int resId;

    /* package */ JournalEventType(String key, int resId) {
        this.key = key;
        this.resId = resId;
    }

    public String getKey() {
        return key;
    }

    public int getResId() {
        return resId;
    }
}
