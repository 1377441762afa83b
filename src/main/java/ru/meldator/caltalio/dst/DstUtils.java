package ru.meldator.caltalio.dst;

import C.f_2;

import F5.a_2;

import app.encoding.b;
import app.encoding.d_2;
import app.encoding.e_2;
import app.encoding.g_2;
import app.encoding.h_2;
import app.encoding.i;
import app.encoding.j_2;
import app.encoding.k_2;
import app.encoding.l;
import app.encoding.m;

import g6.c_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.dns.DnsConfig;

public class DstUtils {

    private static final Logger logger = LoggerFactory.getLogger("DstUtils");

    public static String canonizeDbId(String dbId) {
        // Blank or null input gives null. Every "0X" is removed, not only a leading one: "0xab12"
        // becomes "AB12".
        if (dbId == null || dbId.trim().isEmpty()) {
            return null;
        }
        return dbId.toUpperCase().replace("0X", "");
    }

    public static String canonizeId(String id) {
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        // Lower-casing first means "0XAB" becomes "0xab" and gets no second prefix. "AB12" becomes
        // "0xab12".
        String s = id.toLowerCase();
        if (!s.startsWith("0x")) s = "0x" + s;
        return s;
    }

    public static String detectEncoding(byte[] content) {
        a_2[] probers = new a_2[3];
        for (int n = 0; n < 3; n++) {
            probers[n] = null;
        }
        for (int n = 0; n < 3; n++) {
            a_2 prober = probers[n];
            if (prober != null) {
                prober.B();
            }
        }
        e_2 escProber = null;
        // Empty input skips every check and ends with the IBM850 default.
        int length = content.length;
        boolean gotData = length > 0;
        // 1: plain ASCII, 2: escape sequences seen, 3: bytes with the high bit set seen
        int inputState = 1;
        String encoding = null;
        // At least four bytes are needed, because the longest mark compared here is four bytes.
        if (length > 3) {
            // byte order mark
            int b0 = content[0] & 0xff;
            int b1 = content[1] & 0xff;
            int b2 = content[2] & 0xff;
            int b3 = content[3] & 0xff;
            if (b0 == 0) {
                if (b1 == 0 && b2 == 254 && b3 == 255) {
                    encoding = d6.a_2.x;
                } else if (b1 == 0 && b2 == 255 && b3 == 254) {
                    encoding = d6.a_2.B;
                }
            } else if (b0 == 239) {
                if (b1 == 187 && b2 == 191) {
                    encoding = d6.a_2.u;
                }
            } else if (b0 == 254) {
                if (b1 == 255 && b2 == 0 && b3 == 0) {
                    encoding = d6.a_2.A;
                } else if (b1 == 255) {
                    encoding = d6.a_2.v;
                }
            } else if (b0 == 255) {
                if (b1 == 254 && b2 == 0 && b3 == 0) {
                    encoding = d6.a_2.y;
                } else if (b1 == 254) {
                    encoding = d6.a_2.w;
                }
            }
        }
        // The content is scanned only when no byte order mark matched.
        if (encoding == null) {
            byte lastChar = 0;
            for (int pos = 0; pos < length; pos++) {
                byte c = content[pos];
                int value = c & 0xff;
                // Byte 160 has its high bit set but is handled like a plain byte here.
                if ((c & 0x80) != 0 && value != 160) {
                    // The probers are built only once, on the first high-bit byte. After that,
                    // state 3 is final and escape detection no longer runs.
                    if (inputState != 3) {
                        if (probers[0] == null) {
                            i multiByteGroup = new i();
                            a_2[] groupProbers = new a_2[7];
                            multiByteGroup.b = groupProbers;
                            multiByteGroup.c = new boolean[7];

                            m utf8Prober = new m();
                            utf8Prober.c = 0;
                            utf8Prober.a = new f_2(m.d);
                            utf8Prober.B();
                            groupProbers[0] = utf8Prober;

                            k_2 sjisProber = new k_2();
                            sjisProber.a = new f_2(k_2.f);
                            sjisProber.c = new f6.a_2(1);
                            sjisProber.d = new c_2(1);
                            sjisProber.e = new byte[2];
                            sjisProber.B();
                            groupProbers[1] = sjisProber;

                            b eucJpProber = new b();
                            eucJpProber.a = new f_2(b.f);
                            eucJpProber.c = new f6.a_2(0);
                            eucJpProber.d = new c_2(0);
                            eucJpProber.e = new byte[2];
                            eucJpProber.B();
                            groupProbers[2] = eucJpProber;

                            e6.f_2 gbProber = new e6.f_2();
                            gbProber.a = new f_2(e6.f_2.e);
                            g6.a_2 gbDistribution = new g6.a_2(3);
                            gbDistribution.c = g6.a_2.i;
                            gbDistribution.d = 0.9F;
                            gbProber.c = gbDistribution;
                            gbProber.d = new byte[2];
                            gbProber.B();
                            groupProbers[3] = gbProber;

                            e6.c_2 eucKrProber = new e6.c_2();
                            eucKrProber.a = new f_2(e6.c_2.e);
                            g6.a_2 krDistribution = new g6.a_2(1);
                            krDistribution.d = 6.0F;
                            krDistribution.c = g6.a_2.g;
                            eucKrProber.c = krDistribution;
                            eucKrProber.d = new byte[2];
                            eucKrProber.B();
                            groupProbers[4] = eucKrProber;

                            e6.a_2 big5Prober = new e6.a_2();
                            big5Prober.a = new f_2(e6.a_2.e);
                            g6.a_2 big5Distribution = new g6.a_2(0);
                            big5Distribution.c = g6.a_2.f;
                            big5Distribution.d = 0.75F;
                            big5Prober.c = big5Distribution;
                            big5Prober.d = new byte[2];
                            big5Prober.B();
                            groupProbers[5] = big5Prober;

                            d_2 eucTwProber = new d_2();
                            eucTwProber.a = new f_2(d_2.e);
                            g6.a_2 twDistribution = new g6.a_2(2);
                            twDistribution.c = g6.a_2.h;
                            twDistribution.d = 0.75F;
                            eucTwProber.c = twDistribution;
                            eucTwProber.d = new byte[2];
                            eucTwProber.B();
                            groupProbers[6] = eucTwProber;

                            multiByteGroup.B();
                            probers[0] = multiByteGroup;
                        }
                        if (probers[1] == null) {
                            j_2 singleByteGroup = new j_2();
                            a_2[] groupProbers = new a_2[13];
                            singleByteGroup.b_2 = groupProbers;
                            singleByteGroup.c = new boolean[13];
                            groupProbers[0] = new l(j_2.f);
                            groupProbers[1] = new l(j_2.g);
                            groupProbers[2] = new l(j_2.h);
                            groupProbers[3] = new l(j_2.i);
                            groupProbers[4] = new l(j_2.j);
                            groupProbers[5] = new l(j_2.k);
                            groupProbers[6] = new l(j_2.l);
                            groupProbers[7] = new l(j_2.m);
                            groupProbers[8] = new l(j_2.n);
                            groupProbers[9] = new l(j_2.o);
                            // Its two links are left null at first, because the two probers it
                            // links to need this object when they are built. They are set once
                            // both exist.
                            g_2 hebrewProber = new g_2();
                            hebrewProber.e = null;
                            hebrewProber.f = null;
                            hebrewProber.B();
                            groupProbers[10] = hebrewProber;
                            h6.b hebrewModel = j_2.p;
                            groupProbers[11] = new l(hebrewModel, false, hebrewProber);
                            l reversedProber = new l(hebrewModel, true, hebrewProber);
                            groupProbers[12] = reversedProber;
                            hebrewProber.e = groupProbers[11];
                            hebrewProber.f = reversedProber;
                            singleByteGroup.B();
                            probers[1] = singleByteGroup;
                        }
                        if (probers[2] == null) {
                            h_2 latin1Prober = new h_2();
                            latin1Prober.c = new int[4];
                            latin1Prober.B();
                            probers[2] = latin1Prober;
                        }
                        inputState = 3;
                    }
                } else {
                    // ESC or "~{" starts an escape sequence
                    if (inputState == 1 && (value == 27 || value == 123 && lastChar == 126)) {
                        inputState = 2;
                    }
                    lastChar = c;
                }
            }
            // State 2 holds only if no high-bit byte followed the escape. Otherwise state 3 wins.
            if (inputState == 2) {
                escProber = new e_2();
                f_2[] stateMachines = new f_2[4];
                escProber.a = stateMachines;
                stateMachines[0] = new f_2(e_2.e);
                stateMachines[1] = new f_2(e_2.f);
                stateMachines[2] = new f_2(e_2.g);
                stateMachines[3] = new f_2(e_2.h);
                escProber.B();
                // The escape prober's result is used only when s() returns 2. Otherwise encoding
                // stays null and IBM850 is used.
                if (escProber.s(length, content) == 2) {
                    encoding = escProber.d;
                }
            } else if (inputState == 3) {
                for (int n = 0; n < 3; n++) {
                    // The first prober, in index order, whose s() returns 2 decides the encoding.
                    if (probers[n].s(length, content) == 2) {
                        encoding = probers[n].j();
                        break;
                    }
                }
            }
        }
        // Fallback when no prober was decisive. Pick the highest confidence. A tie keeps the lower
        // index, because the comparison is strict.
        if (gotData && encoding == null && inputState == 3) {
            float bestConfidence = 0.0F;
            int bestIndex = 0;
            for (int n = 0; n < 3; n++) {
                float confidence = probers[n].k();
                if (confidence > bestConfidence) {
                    bestConfidence = confidence;
                    bestIndex = n;
                }
            }
            // A best confidence of 0.2 or less is treated as no detection.
            if (bestConfidence > 0.2F) {
                encoding = probers[bestIndex].j();
            }
        }
        if (encoding != null) {
            logger.trace("Detected encoding: {}", encoding);
        } else {
            logger.trace("No encoding detected, using IBM850.");
            // Default when nothing was detected, including empty input.
            encoding = "IBM850";
        }
        if (escProber != null) {
            escProber.B();
        }
        for (int n = 0; n < 3; n++) {
            a_2 prober = probers[n];
            if (prober != null) {
                prober.B();
            }
        }
        return encoding;
    }

    public static BufferedReader getDecodedReader(InputStream input) throws IOException {
        b6.d_2 builder = new b6.d_2();
        Charset.defaultCharset();
        Charset.defaultCharset();
        new W5.a_2(builder);
        b6.e_2 output = new b6.e_2();
        byte[] decoded;
        // The whole stream is buffered in memory, so the same bytes feed both detection and the
        // reader.
        try (b6.c_2 stream = new b6.c_2(new M2.i(26), new N7.a_2(14, output))) {
            V5.h_2.b(input, stream);
            decoded = output.d();
        }
        String encoding = detectEncoding(decoded);
        // If the detected charset name is unsupported, this throws UnsupportedEncodingException,
        // an IOException.
        return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(decoded), encoding));
    }

    /**
     * Reads everything into memory. Line terminators are stripped.
     */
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
