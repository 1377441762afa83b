/*
 * Holds one process-wide set of eight subjects, five P3.c_2 and three P3.e_2, named for status,
 * state, log, settings, network, event, signal and timer values; getInstance creates the set on
 * first use.
 */
package app.vpn;

public final class VpnEventHub {
    public static VpnEventHub instance;
    public final P3.c_2 networkSubject;
    public final P3.c_2 settingsSubject;
    public final P3.c_2 stateSubject;
    public final P3.c_2 logSubject;
    public final P3.c_2 statusSubject;
    public final P3.e_2 eventSubject;
    public final P3.e_2 signalSubject;
    public final P3.e_2 timerSubject;

    public VpnEventHub() {
        this.statusSubject = new P3.c_2();
        this.stateSubject = new P3.c_2();
        this.signalSubject = new P3.e_2();
        this.eventSubject = new P3.e_2();
        this.timerSubject = new P3.e_2();
        this.logSubject = new P3.c_2();
        this.settingsSubject = new P3.c_2();
        this.networkSubject = new P3.c_2();
    }

    public static VpnEventHub getInstance() {
        VpnEventHub result = instance;
        if (result == null) {
            // The second check under the class lock keeps two threads that both saw null from each
            // creating a hub.
            synchronized (VpnEventHub.class) {
                result = instance;
                if (result == null) {
                    result = new VpnEventHub();
                    instance = result;
                }
            }
        }
        return result;
    }
}
