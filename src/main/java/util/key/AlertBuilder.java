package util.key;

import java.nio.charset.StandardCharsets;

/**
 * A byte signature: the bytes of a text that a file must hold at a given offset (OpenFileActivity
 * tells file formats apart by their first bytes).
 */
public final class AlertBuilder {
    public final int offset;
    public final byte[] bytes;

    public AlertBuilder(int offset, String text) {
        this.offset = offset;
        this.bytes = text.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Whether data holds the signature's bytes at its offset. */
    public final boolean matches(byte[] data) {
        if (offset < 0 || data.length < offset + bytes.length) {
            return false;
        }
        for (int n = 0; n < bytes.length; n++) {
            if (data[offset + n] != bytes[n]) {
                return false;
            }
        }
        return true;
    }
}
