/*
 * Turns device and app state into a HealthStatus for the owner NvsMonitor. On each call, invoke
 * reads one source chosen by kind: the airplane mode setting, license days left, power save mode,
 * the stored VPN status or the lock state from iplirCore. No result is cached, so every call reads
 * current values.
 */
package app.axml;

import android.provider.Settings;

import app.vpn.state.VpnStatus;

import ru.meldator.caltalio.nvs.sync.rest.HealthStatus;

public final class AirplaneHealthCheck extends R4.j_2 implements Q4.a_2 {
    public final int kind;
    public final NvsMonitor owner;
    public AirplaneHealthCheck(NvsMonitor nvsMonitor, int kind) {
        super(0);
        this.kind = kind;
        this.owner = nvsMonitor;
    }

    @Override
    public final Object invoke() {
        NvsMonitor monitor = this.owner;
        switch (this.kind) {
            case 0:
                // A missing setting reads as 0, so the device counts as HEALTHY unless airplane
                // mode is on.
                return Settings.System.getInt(monitor.context.getContentResolver(), "airplane_mode_on", 0) != 0 ? HealthStatus.UNHEALTHY : HealthStatus.HEALTHY;
            case 1:
                // Zero or negative days left gives UNHEALTHY.
                return LicenseDaysLeft.getLicenseDaysLeft(monitor.exportDatabaseHelper) > 0 ? HealthStatus.HEALTHY : HealthStatus.UNHEALTHY;
            case 2:
                return monitor.powerManagerHelper.powerManager.isPowerSaveMode() ? HealthStatus.UNHEALTHY : HealthStatus.HEALTHY;
            case 3:
                VpnStatus status = monitor.statusPrefs.getStatus();
                // A null status maps to -1. That value, and any ordinal whose SwitchMaps entry is
                // 0, ends in UNKNOWN; entry 1 gives UNHEALTHY and entry 2 gives HEALTHY.
                int i = status == null ? -1 : SwitchMaps.$SwitchMap$app$vpn$state$VpnStatus[status.ordinal()];
                if (i == 1) {
                    return HealthStatus.UNHEALTHY;
                }
                if (i != 2) {
                    return HealthStatus.UNKNOWN;
                }
                return HealthStatus.HEALTHY;
            default:
                // Any kind outside 0 to 3 uses getKsm().isLocked(): unlocked gives HEALTHY and
                // locked gives UNHEALTHY.
                boolean locked = monitor.iplirCore.getKsm().isLocked();
                if (!locked) {
                    return HealthStatus.HEALTHY;
                }
                if (!locked) {
                    throw new B0.c_2(4);
                }
                return HealthStatus.UNHEALTHY;
        }
    }
}
