package events;

/**
 * Shows or hides the multi-factor authentication notices of the status screen: it posts a sticky
 * {@link MfAuthStateEvent}, which the status screen's NotificationHandler turns into the notice
 * (state 1: login required, 2: information, 3: an update is needed).
 */
public final class VpnNotifier {
    /** The notices, in the order NotificationHandler reads them (by ordinal). */
    public enum MfAuthNotice {
        LOGIN,
        INFO,
        NEED_UPDATE
    }

    private VpnNotifier() {
    }

    public static void setStatus(int state, boolean active) {
        b4.c_2.c().i(new MfAuthStateEvent(MfAuthNotice.values()[state - 1], active));
    }
}
