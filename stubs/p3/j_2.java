// Stand-in (protobuf runtime under the app's obfuscated names): p3.j_2 = com.google.protobuf.ByteString
// (an immutable byte sequence).
package p3;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class j_2 {
    /** EMPTY */
    public static final j_2 d = new j_2(new byte[0]);

    private final byte[] bytes;

    private j_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom(bytes, offset, size), arguments as the app passes them */
    public static j_2 d(int offset, int size, byte[] bytes) {
        return new j_2(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    static j_2 wrap(byte[] bytes) {
        return bytes.length == 0 ? d : new j_2(bytes);
    }

    byte[] array() {
        return bytes;
    }

    /** toStringUtf8 */
    public String i() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof j_2 && Arrays.equals(bytes, ((j_2) other).bytes));
    }

    @Override
    public int hashCode() {
        int h = Arrays.hashCode(bytes);
        return h == 0 ? 1 : h;
    }
}
