/*
 * Encodes chars to single bytes by reverse lookup in a table offset by 128, so a char found at
 * table[i] becomes byte i + 128.
 */
package app.charset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

public final class CharTableEncoder extends CharsetEncoder {
    public final int offset = 128;
    public final char table[];

    public CharTableEncoder(Charset csname, char[] table) {
        super(csname, 1.0f, 1.0f);
        this.table = table;
    }

    @Override
    public final CoderResult encodeLoop(CharBuffer cb, ByteBuffer bb) {
        for (int n = cb.remaining(); n > 0; n--) {
            if (bb.remaining() < 1) {
                return CoderResult.OVERFLOW;
            }

            char c = cb.get();

            // Chars not in the table keep their low eight bits, so 'A' (65) stays 65; a char that
            // is found in the table overrides this, and the first match wins.
            byte b = (byte) c;
            for (int i = 0; i < table.length; i++) {
                if (c == table[i]) {
                    b = (byte) (i + offset);
                    break;
                }
            }

            bb.put(b);
        }

        return CoderResult.UNDERFLOW;
    }
}
