/*
 * Enumerates the health checks reported to the monitoring server. Each check pairs a wire key with
 * a replaceable checker and a send flag. Every constant uses the default-arguments constructor
 * with mask 6, so each starts with the checker that reports UNKNOWN and with send set to true,
 * until setChecker or setSend changes them. check runs the current checker and wraps its status
 * key together with the type's key in a HealthStatusEntry.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import R4.i;

import w5.l;

public enum HealthStatusType {
    LICENSE_STATUS("license_status", null, false, 6, null),
    LOW_POWER_MODE_STATUS("low_power_mode_status", null, false, 6, null),
    AIRPLANE_MODE_STATUS("airplane_mode_status", null, false, 6, null),
    SYNC_TIME_SERVER_STATUS("sync_time_server_status", null, false, 6, null),
    VPN_STATUS("vpn_status", null, false, 6, null),
    PROTECTED_CHANNEL_STATUS("protected_channel_status", null, false, 6, null),
    ENVIRONMENT_SAFETY_STATUS("environment_safety_status", null, false, 6, null),
    USER_PSW_STATUS("user_psw_status", null, false, 6, null);

    private static final kotlin.enums.EnumEntries $ENTRIES = l.m(values());
    private final String key;
    private Q4.a_2 checker;
    private boolean send;

    HealthStatusType(String key, Q4.a_2 checker, boolean send) {
        this.key = key;
        this.checker = checker;
        this.send = send;
    }

    // Default-arguments constructor: bit 2 selects the default checker, bit 4 the default send flag
    HealthStatusType(String key, Q4.a_2 checker, boolean send, int mask, DefaultConstructorMarker marker) {
        // Mask 6 sets both bits, which is why the null checker and false send passed by every
        // constant are replaced by the defaults.
        this(key, (mask & 2) != 0 ? HealthStatusType$1.INSTANCE : checker, (mask & 4) != 0 ? true : send);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final HealthStatusEntry check() {
        // The checker is mutable state shared by the enum constant, so a checker set anywhere
        // affects every later check of this type. Its result must be a HealthStatus, or the cast
        // fails.
        return new HealthStatusEntry(this.key, null, ((HealthStatus) this.checker.invoke()).getKey());
    }

    public final Q4.a_2 getChecker() {
        return this.checker;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean getSend() {
        return this.send;
    }

    public final void setChecker(Q4.a_2 checker) {
        i.f(checker, "<set-?>");
        this.checker = checker;
    }

    public final void setSend(boolean send) {
        this.send = send;
    }
}
