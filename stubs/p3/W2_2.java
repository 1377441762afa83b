// Stand-in (protobuf runtime under the app's obfuscated names): p3.W2_2 = com.google.protobuf.TimestampProto.
package p3;

public final class W2_2 {
    /** getDescriptor (file of google/protobuf/timestamp.proto) */
    public static final z1_2 c = z1_2.n(new String[] {""}, new z1_2[0]);

    /** descriptor of Timestamp */
    static final q1_2 timestampDescriptor = c.m().get(0);

    private W2_2() {
    }
}
