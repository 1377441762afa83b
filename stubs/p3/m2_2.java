// Stand-in (protobuf runtime under the app's obfuscated names): p3.m2_2 = com.google.protobuf.Internal (hash helpers).
package p3;

public final class m2_2 {
    private m2_2() {
    }

    /** hashBoolean */
    public static int a(boolean value) {
        return value ? 1231 : 1237;
    }

    /** hashLong */
    public static int b(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
