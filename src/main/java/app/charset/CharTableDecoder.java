/*
 * Decodes a single-byte charset: byte values 0 to 127 become the same char, and 128 to 255 are
 * looked up in the supplied table, one char per byte.
 */
package app.charset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

public final class CharTableDecoder extends CharsetDecoder {
    public final int offset = 128;
    public final char table[];

    public CharTableDecoder(Charset csname, char[] table) {
        super(csname, 1.0f, 1.0f);
        this.table = table;
    }

    @Override
    public final CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
        for (int n = in.remaining(); n > 0; n--) {
            if (out.remaining() < 1)
                return CoderResult.OVERFLOW;

            // Masking turns the signed byte into 0 to 255; for example byte 0xC1 gives 193, which
            // is read as table[65].
            int b = in.get() & 0xFF;
            char t = (b < offset) ? (char) b : table[b - offset];
            out.append(t);
        }

        return CoderResult.UNDERFLOW;
    }
}
