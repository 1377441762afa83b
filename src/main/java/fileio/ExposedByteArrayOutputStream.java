/*
 * A ByteArrayOutputStream whose getBuffer hands out the internal array itself, not a copy. That
 * array can be longer than size(), and only its first size() bytes are data.
 */
package fileio;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        Intrinsics.checkNotNullExpressionValue(buf, "buf");
        return buf;
    }

    public ExposedByteArrayOutputStream(int i) {
        super(i);
    }
}
