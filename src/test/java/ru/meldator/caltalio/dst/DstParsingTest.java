package ru.meldator.caltalio.dst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;

import ru.meldator.caltalio.dst.ap.ApnConfig;
import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.caltalio.dst.ini.IniConfig;

/**
 * An unpacked key folder in the plain formats the parsers read: an INI config, a fixed-column
 * apn*.txt, a licence file whose expiry (line 12) is long past, and the abn_ folder with a
 * key_info.aba backup and a personal key.
 */
@RunWith(RobolectricTestRunner.class) // the code logs through android.util.Log
public class DstParsingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }

    /** One apn line: task id (0-3), level (5), name (9-58), point id (60-68). */
    private static String apnLine(String task, char level, String name, String point) {
        StringBuilder line = new StringBuilder(task + " " + level + "   ");
        line.append(String.format("%-50s", name)).append(' ').append(point);
        return line.toString();
    }

    @Test
    public void readsTheKeyFolder() throws Exception {
        File dst = tmp.newFolder("dst");
        write(new File(dst, "iplir.conf"), "; comment\n[servers]\nactive=0x1a2b0001\n[servers]\nactive=0x1a2b0002\n");
        write(new File(dst, "APN_1.TXT"), apnLine("0042", '1', "Mobile point", "1a2b3c4d ") + "\n"
                + apnLine("0043", 'S', "Mobile point", "1a2b3c4d ") + "\nshort line\n");
        write(new File(dst, "meldator.re"), "1\n2\nTest network\n6543\n5\n6\n7\n8\n9\n10\n11\n01.01.2001\n");
        File abn = new File(dst, "d_station/abn_0001");
        write(new File(abn, "key_info.aba.$$$"), "key info");
        write(new File(abn, "0001.pk"), "personal key");

        IniConfig ini = new IniConfig(new File(dst, "iplir.conf"));
        assertEquals("0x1a2b0001", ini.getFirstValue("servers", "active"));

        ApnConfig apn = new ApnConfig(dst);
        assertEquals(PrivilegeLevel.MEDIUM, apn.getAppTaskPrivilegeLevel("1A2B3C4D", "0042"));
        assertEquals(PrivilegeLevel.UNDEFINED, apn.getAppTaskPrivilegeLevel("1A2B3C4D", "0043"));
        assertEquals(2, apn.getAppTasksByPointId("0x1a2b3c4d").size());

        DST keys = new DST(dst);
        assertEquals("Mobile point", keys.getAbonentPoints().getPointName("1a2b3c4d").trim());
        assertTrue(keys.checkAndRepairKeyInfoAba());
        assertTrue(new File(abn, "key_info.aba").length() > 0);
        assertFalse(new File(abn, "key_info.aba.$$$").exists());
        assertEquals("0001.pk", keys.getPersonalKey().getName());

        License license = new License(new File(dst, "meldator.re"));
        assertEquals("Test network", license.getNetworkName());
        assertEquals("6543", license.getNetworkNumber());
        assertTrue("the licence the key file states has run out", license.getExpireAt().before(new Date()));
    }
}
