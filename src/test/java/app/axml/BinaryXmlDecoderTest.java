package app.axml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upgrade check reads an APK's binary manifest through this decoder. */
@RunWith(RobolectricTestRunner.class) // the code logs through android.util.Log
public class BinaryXmlDecoderTest {

    @Test
    public void decodesTheManifestThatTheBuildLinked() throws Exception {
        byte[] data;
        try (ZipFile apk = new ZipFile("target/resources.ap_")) {
            ZipEntry entry = apk.getEntry("AndroidManifest.xml");
            try (InputStream in = apk.getInputStream(entry)) {
                data = in.readAllBytes();
            }
        }
        String xml = BinaryXmlDecoder.toXml(data);
        assertTrue(xml, xml.startsWith("<manifest "));
        assertTrue(xml, xml.contains(" package=\"ru.caltalio.client\""));
        assertTrue(xml, xml.contains(" versionName=\"5.2.1.184\""));
        assertTrue(xml, xml.contains("<application "));
    }

    @Test
    public void shortOrForeignInputGivesWhatWasDecodedSoFar() {
        assertEquals("", BinaryXmlDecoder.toXml(new byte[19]));
        assertEquals(null, BinaryXmlDecoder.readString(0, -1, new byte[64]));
    }
}
