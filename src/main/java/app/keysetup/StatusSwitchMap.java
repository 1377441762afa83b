/*
 * Maps VpnStatus ordinals 6, 5 and 3 to cases 1, 2 and 3, the reverse of the order in
 * ResultSwitchMaps' first table; all other ordinals stay 0.
 */
package app.keysetup;

import app.vpn.state.VpnStatus;

/** Switch cases keyed by {@link VpnStatus} ordinal. */
public abstract class StatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[VpnStatus.values().length];
        try {
            iArr[6] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[5] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[3] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
