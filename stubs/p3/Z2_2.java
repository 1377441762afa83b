// Stand-in (protobuf runtime under the app's obfuscated names): p3.Z2_2 = com.google.protobuf.UninitializedMessageException.
package p3;

public class Z2_2 extends RuntimeException {
    public Z2_2(c_2 message) {
        super("Message was missing required fields.");
    }

    /** asInvalidProtocolBufferException */
    public o2_2 a() {
        return new o2_2(getMessage());
    }
}
