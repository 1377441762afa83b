/*
 * Holds two ordinal-to-case tables: VpnStatus ordinals 3, 5 and 6 map to cases 1, 2 and 3, and
 * ErrorCode ordinal 41 maps to case 1. Every other entry stays 0, meaning no listed case.
 * KeysetupViewModel reads the first table.
 */
package app.keysetup;

import app.vpn.state.ErrorCode;
import app.vpn.state.VpnStatus;

/** Switch cases keyed by {@link VpnStatus} and {@link ErrorCode} ordinals. */
public abstract class ResultSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[VpnStatus.values().length];
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[5] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[ErrorCode.values().length];
        try {
            iArr2[41] = 1;
        } catch (NoSuchFieldError e4) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
