/*
 * Receives callbacks from native code and republishes each one as a typed event on a subject of
 * the VpnEventHub singleton, usually after logging it. Integer indexes become AuthState and
 * OperationStatus by ordinal, so their order must match the native side. A static flag records
 * that an update is required. fetchUpdateRequired reads and clears that flag in one call. @Keep
 * preserves the class and its method names.
 */
package ru.meldator.vipnetandroid.core;

import vpn.TimerEvent;
import app.vpn.UtcOffset;
import app.vpn.VpnEventHub;

import app.vpn.state.AuthState;
import app.vpn.state.OperationStatus;


import app.session.SessionStatus;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class NativeCallbackProxy {
    private static final Logger logger = LoggerFactory.getLogger(NativeCallbackProxy.class);
    private static boolean isUpdateRequired = false;

    /**
     * Returns true once for each setUpdateRequired: after a set, the first fetch gives true and
     * the next gives false.
     */
    public static boolean fetchUpdateRequired() {
        boolean temp = isUpdateRequired;
        isUpdateRequired = false;
        return temp;
    }

    public static void setUpdateRequired() {
        isUpdateRequired = true;
    }

    public void onClientTimeSync(long timeDiffMillis) {
        UtcOffset info = new UtcOffset(timeDiffMillis);
        logger.error("Server requested time sync, timediff={}", info.toString());
        // Time-sync offsets are published on statusSubject.
        VpnEventHub.getInstance().statusSubject.accept(info);
    }

    public void onError(int domain, String message) {
        CoreErrorInfo info = new CoreErrorInfo(domain, message);
        logger.error(info.toString());
        VpnEventHub.getInstance().eventSubject.accept(info);
    }

    /**
     * u_time goes straight into Date, so it is taken as milliseconds, unlike the seconds used by
     * CheckDstInfo and NodeInfo.
     */
    public void onIpServerMessage(long u_time, long serverId, int msg, boolean toRegisteredUsersOnly, String message) {
        IpServerMessageInfo info = new IpServerMessageInfo(new Date(u_time), serverId, msg, toRegisteredUsersOnly, message);
        logger.debug(info.toString());
        VpnEventHub.getInstance().stateSubject.accept(info);
    }

    public void onMfAuthStatusChange(int authStateIdx, int clientStatusIdx, long lastSessionTimestamp, int lastHttpStatus, int lastSessionTimeout, int lastRestartTimeout, int tipsCount, String[] tips, String message) {
        AuthState authState = AuthState.values()[authStateIdx];
        logger.debug("MF auth status {}", authState);
        OperationStatus clientStatus = OperationStatus.values()[clientStatusIdx];
        logger.debug("MF request status {}", clientStatus);
        logger.debug("MF tipsCount {}", Integer.valueOf(tipsCount));
        logger.debug("MF tips {}", tips);
        // A null tips array makes Arrays.asList throw NullPointerException.
        SessionStatus sessionStatus = new SessionStatus(authState, clientStatus, lastSessionTimestamp, lastHttpStatus, lastSessionTimeout, lastRestartTimeout, tipsCount, Arrays.asList(tips), message);
        VpnEventHub eventHub = VpnEventHub.getInstance();
        P3.c_2<SessionStatus> sessionStatusSubject = eventHub.logSubject;
        // Values are republished only when they change. The session status is compared with
        // equals, while the auth state and client status are compared by identity against the
        // stored values. Repeated identical callbacks therefore emit nothing downstream.
        if (!sessionStatus.equals(sessionStatusSubject.getValue())) {
            sessionStatusSubject.accept(sessionStatus);
        }
        P3.c_2 sessionStatusSubject2 = eventHub.settingsSubject;
        if (authState != sessionStatusSubject2.value.get()) {
            sessionStatusSubject2.accept(authState);
        }
        P3.c_2 sessionStatusSubject3 = eventHub.networkSubject;
        if (clientStatus != sessionStatusSubject3.value.get()) {
            sessionStatusSubject3.accept(clientStatus);
        }
    }

    public void onStatusChange(int connectionStatusIdx, String currentIP) {
        CoreStatusInfo info = new CoreStatusInfo(connectionStatusIdx, currentIP);
        logger.info(info.toString());
        VpnEventHub.getInstance().signalSubject.accept(info);
    }

    public void onUpdateRequired() {
        logger.debug("onUpdateRequired");
        // The flag is set before the timer event goes out, so a subscriber that calls
        // fetchUpdateRequired in response to the event sees true.
        setUpdateRequired();
        VpnEventHub.getInstance().timerSubject.accept(new TimerEvent());
    }
}
