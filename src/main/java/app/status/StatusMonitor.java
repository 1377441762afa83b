/*
 * Specialises StatusAwaiter for a VpnStatusStore. The varargs statuses are wrapped as a List
 * inside a CallbackAdapter, and the awaiter observes the store's statusStream.
 */
package app.status;

import app.lock.CallbackAdapter;
import app.rx.RxErrorConsumer;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StatusMonitor extends StatusAwaiter {
    public static final Logger log2 = LoggerFactory.getLogger(StatusMonitor.class);

    public StatusMonitor(VpnStatusStore store, VpnStatus... vpnStatusArr) {
        super(new CallbackAdapter(27, Arrays.asList(vpnStatusArr)), new RxErrorConsumer(1),
                store
                .statusStream());
        // This line runs after super has subscribed, so a matching status may already have
        // completed the awaiter.
        log2.trace("Monitoring statuses {}", Arrays.asList(vpnStatusArr));
    }
}
