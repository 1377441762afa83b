/*
 * Builds a lookup from VpnStatus ordinal to branch number once, when the class loads.
 */
package app.axml;

import app.vpn.state.VpnStatus;

// Maps VpnStatus ordinals to the cases of AirplaneHealthCheck.
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$vpn$state$VpnStatus;

    static {
        // Sized to the VpnStatus count. Entries left at 0 give UNKNOWN in AirplaneHealthCheck, 1
        // gives UNHEALTHY and 2 gives HEALTHY.
        int[] iArr = new int[VpnStatus.values().length];
        try {
            VpnStatus ignored = VpnStatus.EMPTY;
            iArr[7] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            VpnStatus ignored = VpnStatus.EMPTY;
            iArr[9] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$app$vpn$state$VpnStatus = iArr;
    }
}
