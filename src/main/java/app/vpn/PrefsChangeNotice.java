/*
 * Renders as a fixed notice that the user-traffic-timeout VPN shutdown threshold preference
 * changed.
 */
package app.vpn;

import java.util.Arrays;

public final class PrefsChangeNotice {
    @Override
    public final String toString() {
        return String.format("IplirPrefs: UserTrafficTimeoutVpnShutdownThresholdMin changed", Arrays.copyOf(new Object[0], 0));
    }
}
