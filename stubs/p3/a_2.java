// Stand-in (protobuf runtime under the app's obfuscated names): p3.a_2 = com.google.protobuf.AbstractMessage.Builder.
package p3;

public abstract class a_2 implements z2_2 {
    /** newUninitializedMessageException */
    public static Z2_2 B(c_2 message) {
        return new Z2_2(message);
    }
}
