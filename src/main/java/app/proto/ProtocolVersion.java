/*
 * Names protocol versions by wire number 0, 4 and 5, plus UNRECOGNIZED, whose a() throws instead
 * of returning -1; DeviceInfo skips writing a version equal to Unknown's 0.
 */
package app.proto;

import p3.F2_2;
import p3.G2_2;

public enum ProtocolVersion implements F2_2 {
    Unknown(0),
    KS4(4),
    KS5(5),
    UNRECOGNIZED(-1);
    public final int value;
    
    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {

            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    private ProtocolVersion(int value) {
        this.value = value;
    }
    static {
         G2_2.a(ProtocolVersion.class.getName());
        values();
    }
}
