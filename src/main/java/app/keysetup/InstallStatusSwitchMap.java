/*
 * Maps each DstInstallStatus ordinal to a case number: ordinals 0, 3, 2 and 1 become cases 1, 2, 3
 * and 4, and any ordinal not set keeps the value 0.
 */
package app.keysetup;

/** Switch cases keyed by {@link DstInstallStatus} ordinal. */
public abstract class InstallStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DstInstallStatus.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[3] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
