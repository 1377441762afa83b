/*
 * Stand-in: emoji2's MetadataListReader (emoji2 not on the build) under the half-renamed name
 * metadata.Crashes: read gives the emoji metadata of a font file; emoji processing is not part
 * of this build, so the font's buffer is handed on unread.
 */
package metadata;

import java.nio.ByteBuffer;

public final class Crashes {
    private Crashes() {
    }

    public static Object read(ByteBuffer buffer) {
        return buffer;
    }
}
