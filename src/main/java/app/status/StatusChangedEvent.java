/*
 * Immutable pair of VpnStatus values describing one status change.
 */
package app.status;

import app.vpn.state.VpnStatus;

public final class StatusChangedEvent {
    public final VpnStatus newStatus;
    public final VpnStatus oldStatus;

    /**
     * The first argument is the new status and the second is the old one.
     */
    public StatusChangedEvent(VpnStatus vpnStatus, VpnStatus vpnStatus2) {
        this.newStatus = vpnStatus;
        this.oldStatus = vpnStatus2;
    }

    @Override
    public final String toString() {
        // Prints the old status first, for example "StatusChangedEvent: A -> B " with a trailing
        // space.
        return String.format("StatusChangedEvent: " + this.oldStatus + " -> " + this.newStatus + " ", new Object[0]);
    }
}
