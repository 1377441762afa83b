// Stand-in (protobuf runtime under the app's obfuscated names): p3.L1_2 = com.google.protobuf.EmptyProto.
package p3;

public final class L1_2 {
    /** getDescriptor (file of google/protobuf/empty.proto) */
    public static final z1_2 c = z1_2.n(new String[] {""}, new z1_2[0]);

    /** descriptor of Empty */
    static final q1_2 emptyDescriptor = c.m().get(0);

    private L1_2() {
    }
}
