/*
 * Routes events from two streams to a ConnectionViewModel, and the kind field picks which stream
 * an instance serves. Kind 0 takes TimestampedStatus connection updates and writes them to the
 * owner's live data. Any other kind takes StatusChangedEvent transitions and reacts only when the
 * status goes from FINISHING to READY. DISCONNECTED is the default state that the delayed path may
 * publish.
 */
package app.dispatch2;

import app.status.StatusChangedEvent;
import app.vpn.TimestampedStatus;
import app.vpn.state.ConnectionState;
import app.vpn.state.VpnStatus;

import g4.a_2;

import h4.f_2;

import org.slf4j.Logger;

public final class ConnectionEventHandler implements f_2 {
    public final int kind;
    public final ConnectionViewModel owner;

    public ConnectionEventHandler(ConnectionViewModel connectionViewModel, int kind) {
        this.kind = kind;
        this.owner = connectionViewModel;
    }

    @Override
    public final void accept(Object obj) {
        ConnectionState connectionState = ConnectionState.DISCONNECTED;
        ConnectionViewModel connectionViewModel = this.owner;
        switch (this.kind) {
            case 0:
                TimestampedStatus timestampedStatus = (TimestampedStatus) obj;
                // The service text is used only in the debug log line below.
                String serviceDescription = a_2.E(connectionViewModel.connectionService);
                ConnectionViewModel.log.debug("CC.onConnectionChanged({}); {}", timestampedStatus, serviceDescription);
                ConnectionState connectionState2 = timestampedStatus.status;
                // CONNECTED and DISCONNECTED go through postState, which waits 300 ms and cancels
                // any earlier pending post, so a quick CONNECTED then DISCONNECTED publishes only
                // DISCONNECTED. Every other state is written to the live data at once through h.
                if (ConnectionState.CONNECTED.equals(connectionState2) || connectionState.equals(connectionState2)) {
                    connectionViewModel.postState(connectionState2);
                } else {
                    connectionViewModel.stateLiveData.h(connectionState2);
                }
                return;
            default:
                StatusChangedEvent statusChangedEvent = (StatusChangedEvent) obj;
                Logger logger = ConnectionViewModel.log;
                connectionViewModel.getClass();
                // FINISHING to READY is the only transition that has an effect, and it posts
                // DISCONNECTED through the same delayed path. READY to FINISHING, or any other
                // pair, falls through and does nothing.
                if (statusChangedEvent.oldStatus == VpnStatus.FINISHING && statusChangedEvent.newStatus == VpnStatus.READY) {
                    connectionViewModel.postState(connectionState);
                    return;
                }
                return;
        }
    }
}
