package ru.meldator.vipnetandroidclient.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.NativeCoreStandIn;

/**
 * The export database for other apps: the app builds export.db from the core's schema at start,
 * the core writes its rows, and the read-only provider answers the tables and the node/task join.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportDatabaseProviderTest {

    private static ContentValues row(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }

    @Test
    public void providerAnswersWhatTheCoreWroteAndRefusesWrites() {
        NativeCoreStandIn.writeExportDb("ClientInfo", row("OwnId", "10000002", "NameNetwork", "net"));
        NativeCoreStandIn.writeExportDb("NodeInfo",
                row("_id", "10000001", "Name", "Coordinator", "Address", "10.0.0.1", "CoordinatorId", "10000001"),
                row("_id", "10000002", "Name", "Own node", "Address", "10.0.0.2", "CoordinatorId", "10000001"));
        NativeCoreStandIn.writeExportDb("NodeTask", row("NodeId", "10000001", "Task", 0x1A, "Authority", 1));

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String base = "content://ru.caltalio.client.provider/";
        try (Cursor own = resolver.query(Uri.parse(base + "ClientInfo"), new String[]{"OwnId"}, null, null, null)) {
            assertTrue(own.moveToFirst());
            assertEquals("10000002", own.getString(0));
        }
        try (Cursor node = resolver.query(Uri.parse(base + "NodeInfo/10000002"), new String[]{"Name"}, null, null, null)) {
            assertEquals(1, node.getCount());
            node.moveToFirst();
            assertEquals("Own node", node.getString(0));
        }
        try (Cursor node = resolver.query(Uri.parse(base + "NodeInfo/10000002"), new String[]{"Name"},
                "Address = ?", new String[]{"10.0.0.2"}, null)) {
            assertEquals(1, node.getCount());
        }
        try (Cursor join = resolver.query(Uri.parse(base + "NodeInfo_NodeTask"), new String[]{"Name", "Task"}, null, null, null)) {
            assertEquals(1, join.getCount());
            join.moveToFirst();
            assertEquals("Coordinator", join.getString(0));
            assertEquals(0x1A, join.getInt(1));
        }
        assertEquals("vnd.android.cursor.item/vnd.ru.caltalio.client.provider.NodeInfo",
                resolver.getType(Uri.parse(base + "NodeInfo/10000002")));
        try {
            resolver.insert(Uri.parse(base + "NodeInfo"), row("_id", "10000003"));
            fail("the export database took a write");
        } catch (IllegalArgumentException e) {
            assertEquals("Insert is not supported, read-only!", e.getMessage());
        }
    }
}
