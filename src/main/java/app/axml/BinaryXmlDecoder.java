/*
 * Renders a compiled binary XML byte array as indented text tags. readLe32 supplies every
 * little-endian word, readString resolves string-pool indices through the offset table at byte 36,
 * and indent adds two spaces per nesting level. toXml first finds the first start-tag code, then
 * walks the tag records and appends one line per start or end tag. It stops at the end-namespace
 * code, at an unknown code, or at a record that would run past the array.
 */
package app.axml;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * decompresses binary xml files
 */
public abstract class BinaryXmlDecoder {

    public static final Logger logger = LoggerFactory.getLogger(BinaryXmlDecoder.class);

    /**
     * Tag codes compared with the first word of each record in toXml; any other code ends the
     * walk.
     */
    public static final int endNamespaceTag = 0x00100101;
    public static final int startTagCode = 0x00100102;
    public static final int endTagCode = 0x00100103;

    /**
     * Assembles the four bytes at i, lowest first; the masks drop the sign extension of negative
     * Java bytes, so bytes 0x78 0x56 0x34 0x12 give 0x12345678 and a 0xFF byte adds 255, not -1.
     * Callers must keep i+3 inside the array.
     */
    public static int readLe32(int i, byte[] e) {
        return (e[i + 3] << 24) & 0xff000000 | (e[i + 2] << 16) & 0xff0000 | (e[i + 1] << 8) & 0xff00
            | e[i] & 0xff;
    }

    /**
     * Returns the pool string at index, whose data starts at offset, or null when the index is
     * negative or when the table entry, length field or characters lie outside the array.
     */
    public static String readString(int offset, int index, byte[] e) {
        if (index < 0) return null;
        // the string offset table starts at 36 and holds offsets relative to the string data
        long entry = 36L + index * 4L;
        if (entry + 4 > e.length) return null;
        long startPos = (long) offset + readLe32((int) entry, e);
        if (startPos < 0 || startPos + 2 > e.length) return null;
        int start = (int) startPos;
        // The length is the 16-bit little-endian count of two-byte units that follow it.
        int strlen = (e[start + 1] << 8) & 0xff00 | e[start] & 0xff;
        // The last byte read is at start + 2*strlen, so it must be below e.length; with start 100
        // and strlen 3 the array needs at least 107 bytes.
        if (strlen > 0 && startPos + 2L * strlen + 1 > e.length) return null;
        byte[] str = new byte[strlen];
        // Only the low byte of each two-byte unit is kept, so characters above 0xFF lose their
        // high byte.
        for (int i = 0; i < strlen; i++)
            str[i] = e[i * 2 + start + 2];
        return new String(str);
    }

    public static final String indentSpaces = "                                             ";

    /**
     * Two spaces per level, capped at the padding available; a negative level, as after more end
     * tags than start tags, gets no padding, and size 3 gives six spaces.
     */
    public static String indent(int size, String s) {
        return indentSpaces.substring(0, Math.max(0, Math.min(size * 2, indentSpaces.length()))) + s;
    }

    public static String toXml(byte[] e) {
        StringBuilder xml = new StringBuilder();
        if (e.length < 20) {
            logger.info("  Binary xml is too short: " + e.length + " bytes");
            return xml.toString();
        }
        // prevline holds the line of the latest start tag and labels the next end tag.
        int offset = 36, prevline = -2;
        // String data begins after the offset table, taking the word at byte 16 as its number of
        // four-byte entries.
        offset += readLe32(16, e) * 4;
        int stringOffset = offset;
        // The scan starts at the word at byte 12 and moves in 4-byte steps to the first
        // startTagCode; if none is found, offset keeps that starting value.
        offset = readLe32(12, e);
        int pos = offset;
        while (pos >= 0 && pos < e.length - 4) {
            if (readLe32(pos, e) == startTagCode) {
                offset = pos;
                break;
            }
            pos += 4;
        }
        int indent = 0;

        while (offset < e.length) {
            // Each record needs its 24-byte header in range; a negative offset also stops here.
            if (offset < 0 || offset > e.length - 24) {
                logger.info("  Truncated tag at offset " + offset);
                break;
            }
            int code = readLe32(offset, e);
            int line = readLe32(offset + 8, e);
            int comment = readLe32(offset + 16, e);
            int namespaceIndex = readLe32(offset + 20, e);
            if (code == startTagCode) {
                // Start tags have a 36-byte header followed by 20-byte attribute records.
                if (offset > e.length - 36) {
                    logger.info("  Truncated start tag at offset " + offset);
                    break;
                }
                int flag = readLe32(offset + 24, e);
                int attrCount = readLe32(offset + 28, e);
                offset += 36;
                // The count must fit the bytes left, so 100 bytes allow at most 5 attributes and
                // the loop never reads past the array.
                if (attrCount < 0 || attrCount > (e.length - offset) / 20) {
                    logger.info("  Invalid attribute count " + attrCount + " at offset " + offset);
                    break;
                }
                String name = readString(stringOffset, namespaceIndex, e);
                StringBuffer attrStr = new StringBuffer();
                for (int i = 0; i < attrCount; i++) {
                    int attrNamespaceIndex = readLe32(offset, e);
                    int attrNameIndex = readLe32(offset + 4, e);
                    int rawValue = readLe32(offset + 8, e);
                    int dataType = readLe32(offset + 12, e);
                    int data = readLe32(offset + 16, e);
                    offset += 20;
                    String attrName = readString(stringOffset, attrNameIndex, e);
                    // A raw value of -1 means the attribute has no string, so its data word is
                    // shown in hex.
                    String attrValue = rawValue != -1 ? readString(stringOffset, rawValue, e) : "resourceID 0x" + Integer.toHexString(data);
                    attrStr.append(" " + attrName + "=\"" + attrValue + "\"");
                }
                xml.append(indent(indent, "<" + name + attrStr + ">"));
                indent++;
                prevline = line;
                continue;
            }

            if (code == endTagCode) {
                // End-tag records are 24 bytes; the closing line shows the start line from
                // prevline and this record's line.
                indent--;
                offset += 24;
                String name = readString(stringOffset, namespaceIndex, e);
                xml.append(indent(indent, "</" + name + ">  (line " + prevline + "-" + line + ")"));
                continue;
            }
            if (code == endNamespaceTag) {
                break;
            }
            // Any other code logs its hex value and returns what was built so far.
            String errorMsg = "  Unrecognized tag code '" + Integer.toHexString(code) + "' at offset " + offset;
            logger.info(errorMsg);
            break;
        }
        return xml.toString();
    }
}
