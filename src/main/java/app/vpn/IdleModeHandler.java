/*
 * Serves DeviceIdleMonitor both as a mapper from an Intent, which it ignores, to a Boolean, and as
 * a consumer of a Long tick. As a mapper, kind 1 reports power save mode, and any other kind
 * reports idle mode without a battery-optimization exemption. As a consumer, it reads the audio
 * mode. Outside the four call-related modes it publishes the current idle mode on the monitor's
 * extraEvents, then disposes and clears the monitor's timeoutDisposable. Inside those modes it
 * only logs and changes nothing.
 */
package app.vpn;

import android.content.Intent;
import android.media.AudioManager;

import org.slf4j.Logger;

public final class IdleModeHandler implements h4.f_2, h4.n_2 {
    public final DeviceIdleMonitor monitor;
    public final int kind;

    public IdleModeHandler(DeviceIdleMonitor monitor, int kind) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public void accept(Object value) {
        Long time = (Long) value;
        AudioManager audioManager = (AudioManager) monitor.context.getSystemService("audio");
        int mode = audioManager.getMode();
        Logger log;
        // Modes 1 to 4 are AudioManager's ringtone, in-call, in-communication and call-screening
        // modes; every other value, including MODE_NORMAL 0, takes the publishing path.
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        log = DeviceIdleMonitor.log;
                        log.debug("Audio mode: MODE_NORMAL");
                        boolean isIdle = monitor.powerManager.isDeviceIdleMode();
                        log.debug("Simulate Idle mode exit timeout expired, publishing idleMode={}", isIdle);
                        monitor.extraEvents.accept(isIdle);
                        // timeoutDisposable must be set before this path runs, or this line throws
                        // NullPointerException.
                        monitor.timeoutDisposable.dispose();
                        monitor.timeoutDisposable = null;
                        return;
                    }
                    log = DeviceIdleMonitor.log;
                    log.debug("Audio mode: MODE_CALL_SCREENING");
                } else {
                    log = DeviceIdleMonitor.log;
                    log.debug("Audio mode: MODE_IN_COMMUNICATION");
                }
            } else {
                log = DeviceIdleMonitor.log;
                log.debug("Audio mode: MODE_IN_CALL");
            }
        } else {
            log = DeviceIdleMonitor.log;
            log.debug("Audio mode: MODE_RINGTONE");
        }
        log.debug("Extend the simulation to {} ms, active calling", 10000L);
    }

    @Override
    public Object apply(Object value) {
        int kind = this.kind;
        Intent intent = (Intent) value;
        if (kind != 1) {
            DeviceIdleMonitor monitor = this.monitor;
            return Boolean.valueOf(monitor.powerManager.isDeviceIdleMode() && !monitor.powerManager.isIgnoringBatteryOptimizations(monitor.packageName));
        } else {
            return Boolean.valueOf(this.monitor.powerManager.isPowerSaveMode());
        }
    }
}
