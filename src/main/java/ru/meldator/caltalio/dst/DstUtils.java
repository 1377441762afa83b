/*
 * Static helpers for DST data. Two ID normalizers produce opposite forms: an upper-case form with
 * "0X" removed, and a lower-case form with a "0x" prefix. Streams are read fully into memory,
 * their charset is detected with juniversalchardet, falling back to IBM850, and they are split
 * into lines. DNS config reading is wrapped so that I/O errors are logged and give an empty list.
 */
package ru.meldator.caltalio.dst;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.universalchardet.UniversalDetector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.dns.DnsConfig;

public class DstUtils {

    private static final Logger logger = LoggerFactory.getLogger("DstUtils");

    public static String canonizeDbId(String dbId) {
        if (dbId == null || dbId.trim().isEmpty()) {
            return null;
        }
        // Blank input gives null. "0x1a2b" becomes "0X1A2B" and then "1A2B"; every "0X" in the
        // string is removed, not just a leading one.
        return dbId.toUpperCase().replace("0X", "");
    }

    public static String canonizeId(String id) {
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        String s = id.toLowerCase();
        // "1A2B" becomes "0x1a2b", while "0X1A" lowercases to "0x1a" and keeps its prefix.
        if (!s.startsWith("0x")) s = "0x" + s;
        return s;
    }

    public static String detectEncoding(byte[] content) {
        UniversalDetector detector = new UniversalDetector(null);
        // Empty input gives no detection and ends with the IBM850 default.
        detector.handleData(content, 0, content.length);
        detector.dataEnd();
        String encoding = detector.getDetectedCharset();
        if (encoding != null) {
            logger.trace("Detected encoding: {}", encoding);
        } else {
            logger.trace("No encoding detected, using IBM850.");
            encoding = "IBM850";
        }
        detector.reset();
        return encoding;
    }

    public static BufferedReader getDecodedReader(InputStream input) throws IOException {
        byte[] decoded;
        // The whole stream is buffered because detection needs every byte before decoding can
        // start. The caller's stream is not closed here.
        decoded = org.apache.commons.io.IOUtils.toByteArray(input);
        String encoding = detectEncoding(decoded);
        return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(decoded), encoding));
    }

    public static List<String> readDecodedLines(InputStream input) throws IOException {
        final BufferedReader br = getDecodedReader(input);
        List<String> list = new ArrayList<>();
        while (true) {
            final String line = br.readLine();
            if (line == null) break;
            list.add(line);
        }
        return list;
    }

    public static List<String> getDnsMatchListSafe(final String dnsConfig) {
        List<String> dnsList = new ArrayList<>();
        try {
            dnsList = new DnsConfig(new File(dnsConfig)).getDnsMatchList();
        } catch (IOException e) {
            logger.error("Cannot read {}", dnsConfig, e);
        }
        return dnsList;
    }

}
