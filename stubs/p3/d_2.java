// Stand-in (protobuf runtime under the app's obfuscated names): p3.d_2 = com.google.protobuf.AbstractParser.
package p3;

import java.io.IOException;

public abstract class d_2 implements E2 {
    /** the empty ExtensionRegistryLite */
    public static final Q1 a = new Q1();

    /** parsePartialFrom(CodedInputStream, ExtensionRegistryLite) */
    @Override
    public abstract Object b(k_2 input, Q1 extensionRegistry) throws IOException;

    /** parseFrom(byte[], ExtensionRegistryLite); a bad or incomplete message throws o2_2, undeclared */
    @Override
    public Object d(byte[] data, Q1 extensionRegistry) {
        try {
            k_2 input = k_2.of(data);
            Object message = b(input, extensionRegistry);
            input.checkLastTagWas(0);
            if (message instanceof c_2 && !((c_2) message).o()) {
                throw a_2.B((c_2) message).a();
            }
            return message;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
