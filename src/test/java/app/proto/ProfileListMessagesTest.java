package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import p3.K1_2;

/**
 * The profile list call (service 1, method 2): the request ProfileClient.getProfiles sends and the
 * ItemList reply of the native core, encoded and read back with the app's own parser.
 */
public class ProfileListMessagesTest {

    private static DeviceInfo profile(String id, String nodeId, String name, String path, boolean active) {
        DeviceInfoBuilder builder = DeviceInfo.DEFAULT_INSTANCE.c();
        builder.manufacturer = id;
        builder.model = nodeId;
        builder.name = name;
        builder.protocolVersion = ProtocolVersion.KS5.a();
        builder.serialNumber = path;
        builder.enabled = active;
        builder.bitField0_ |= 0x1 | 0x2 | 0x4 | 0x8 | 0x20 | 0x80;
        builder.M();
        return (DeviceInfo) builder.a();
    }

    @Test
    public void requestIsTheEmptyMessage() {
        // As ProfileClient.getProfiles builds it.
        byte[] request = K1_2.f.c().a().w();
        assertEquals(0, request.length);
    }

    @Test
    public void profileListSurvivesEncodingAndParsing() {
        List<DeviceInfo> profiles = new ArrayList<>();
        profiles.add(profile("1a0e", "0x1a0e0001", "Office", "/data/profiles/1a0e", true));
        profiles.add(profile("2b1f", "0x2b1f0002", "Дом", "/data/profiles/2b1f", false));
        ItemListBuilder builder = ItemList.DEFAULT_INSTANCE.c();
        builder.items = profiles;
        builder.M();
        ItemList reply = (ItemList) builder.a();

        byte[] bytes = reply.w();
        assertEquals(reply.b(), bytes.length);

        ItemList parsed = (ItemList) ItemList.PARSER.d(bytes, p3.d_2.a);
        assertEquals(2, parsed.items.size());
        assertEquals(reply, parsed);
        assertEquals(reply.hashCode(), parsed.hashCode());
        DeviceInfo second = (DeviceInfo) parsed.items.get(1);
        assertEquals("2b1f", second.getManufacturer());
        assertEquals("0x2b1f0002", second.getModel());
        assertEquals("Дом", second.getName());
        assertEquals(5, second.protocolVersion);
        assertEquals("/data/profiles/2b1f", second.getSerialNumber());
        assertFalse(second.enabled);
        assertTrue(((DeviceInfo) parsed.items.get(0)).enabled);
        assertArrayEquals(bytes, parsed.w());
    }

    @Test
    public void coreReplyWithUpdateTimeAndUnknownFieldIsRead() throws Exception {
        // The reply as the core writes it: one profile with its update time (a Timestamp at field
        // 5) and a field this client does not know (99).
        ByteArrayOutputStream timestamp = new ByteArrayOutputStream();
        CodedOutputStream ts = CodedOutputStream.newInstance(timestamp);
        ts.writeInt64(1, 1_700_000_000L);
        ts.flush();
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        CodedOutputStream en = CodedOutputStream.newInstance(entry);
        en.writeString(1, "1a0e");
        en.writeString(3, "Office");
        en.writeByteArray(5, timestamp.toByteArray());
        en.writeInt32(9, 3);
        en.writeString(99, "later");
        en.flush();
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(list);
        out.writeByteArray(1, entry.toByteArray());
        out.flush();
        byte[] bytes = list.toByteArray();

        ItemList parsed = (ItemList) ItemList.PARSER.d(bytes, p3.d_2.a);
        DeviceInfo profile = (DeviceInfo) parsed.items.get(0);
        assertEquals("1a0e", profile.getManufacturer());
        assertEquals("Office", profile.getName());
        assertTrue(profile.hasDetails());
        assertEquals(1_700_000_000L, profile.getDetails().e);
        assertEquals(3, profile.count);
        // Written back field by field, the unknown field kept at the end.
        assertArrayEquals(bytes, parsed.w());
    }
}
