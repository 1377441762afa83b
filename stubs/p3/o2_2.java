// Stand-in (protobuf runtime under the app's obfuscated names): p3.o2_2 = com.google.protobuf.InvalidProtocolBufferException.
package p3;

import java.io.IOException;

public class o2_2 extends IOException {
    public o2_2(String description) {
        super(description);
    }

    public o2_2(String description, IOException cause) {
        super(description, cause);
    }

    /** unwrapIOException: the wrapped plain IOException, or this exception */
    public IOException c() {
        return getCause() instanceof IOException ? (IOException) getCause() : this;
    }
}
