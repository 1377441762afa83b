// Test helper: writes key (DST) files for the native-core stand-in. The real key container cannot
// be had; this one is a DS5-alike zip of an unpacked key folder in the plain formats the app's own
// parsers read (see DstParsingTest): keys.ini (point id, user id and name, network, coordinator, the password's SHA-256,
// the administrator password's SHA-256 if one is given),
// a fixed-column apn*.txt, the abn_ folder with key_info.aba and a personal key, and at most an
// expired licence file (meldator.re, expiry on line 12). It makes no licence that a check would take.
package host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DstFiles {

    public String pointId = "1a2b0001";
    public String pointName = "Mobile point";
    /** The point's task: 0017 is the VPN host task. */
    public String taskId = "0017";
    /** The apn level column: ' ', 'S', '0' (MIN) to '3' (SPECIAL). */
    public char level = '1';
    public String user = "Test user";
    public String userId = "1a2b8001";
    public String networkName = "Test network";
    public String networkNumber = "6699";
    /** The point's coordinator, as keys.ini names it. */
    public String coordinatorId = "1a2b0002";
    public String coordinatorName = "Main coordinator";
    public String password = "secret";
    /** The administrator password the keys carry (keys.ini [admin]), none if null. */
    public String adminPassword;
    /** An expired licence file (01.01.2001) instead of none. */
    public boolean expiredLicence;
    /** Leaves out key_info.aba, so the key folder is malformed. */
    public boolean withoutKeyInfo;

    /** The SHA-256 of the password in hex, as keys.ini holds it. */
    public static String hash(byte[] password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One apn line: task id (0-3), level (5), name (9-58), point id (60-68). */
    private String apnLine() {
        return taskId + " " + level + "   " + String.format("%-50s", pointName) + " " + String.format("%-9s", pointId);
    }

    public File writeTo(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "keys.ini", "[point]\nid=" + pointId + "\n[user]\nid=" + userId + "\nname=" + user + "\npassword="
                    + hash(password.getBytes(StandardCharsets.UTF_8)) + "\n[network]\nname=" + networkName
                    + "\nnumber=" + networkNumber + "\n[coordinator]\nid=" + coordinatorId + "\nname=" + coordinatorName + "\n"
                    + (adminPassword == null ? "" : "[admin]\npassword=" + hash(adminPassword.getBytes(StandardCharsets.UTF_8)) + "\n"));
            put(zip, "apn_1.txt", apnLine() + "\n");
            String abn = "d_station/abn_" + pointId.substring(pointId.length() - 4) + "/";
            if (!withoutKeyInfo) {
                put(zip, abn + "key_info.aba", "key info");
            }
            put(zip, abn + pointId.substring(pointId.length() - 4) + ".pk", "personal key");
            if (expiredLicence) {
                put(zip, "meldator.re", "1\n2\n" + networkName + "\n" + networkNumber + "\n5\n6\n7\n8\n9\n10\n11\n01.01.2001\n");
            }
        }
        return file;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        OutputStream out = zip;
        out.write(text.getBytes(StandardCharsets.US_ASCII));
        zip.closeEntry();
    }
}
