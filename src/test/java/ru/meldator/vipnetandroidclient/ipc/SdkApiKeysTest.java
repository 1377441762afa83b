package ru.meldator.vipnetandroidclient.ipc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.telephony.SubscriptionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import app.axml.AppPrefs;
import app.installer.AppSignInit;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivity;
import vpn.status.CaltaLioCipherRequest;
import vpn.status.ResultCode;

/** The SDK API with keys installed (a class of its own: the export database lives once per process). */
@RunWith(RobolectricTestRunner.class)
public class SdkApiKeysTest {
    private static final int ALLOWED_UID = 10501;

    /**
     * With keys installed (the VPN ready, the core's export database written), a listed SDK app
     * reads its own node and user and starts the VPN with the key password.
     */
    @Test
    public void installedKeysServeOwnNodeAndUserAndStartTheVpn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf(phone).setTelephonyManagerForSubscriptionId(1, phone);
        DstFiles keys = new DstFiles();
        keys.coordinatorId = "6d7e0405";
        VpnCore core = CaltaLioClientApp.getAppComponent().module.getClient();
        core.getKsm().installKeys(keys.writeTo(new File(app.getCacheDir(), "keys.dst")).getPath(), keys.password.getBytes());
        core.updateCredentials(keys.password.getBytes());
        AppPrefs.saveSecret("@");
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();
        status.setStatus(VpnStatus.INITIALIZING);
        Robolectric.buildService(CaltaLioService.class, new Intent(app, CaltaLioService.class)
                .setAction("vipnetandroidclient.intent.action.START_VPN")).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(VpnStatus.READY, status.getStatus());
        ContentValues client = new ContentValues();
        client.put("OwnId", "1A2B0001");
        client.put("UserName", keys.user);
        NativeCoreStandIn.writeExportDb("ClientInfo", client);
        ContentValues node = new ContentValues();
        node.put("_id", "1A2B0001");
        node.put("Name", keys.pointName);
        node.put("Address", "10.0.0.1");
        node.put("CoordinatorId", "1A2B0002");
        node.put("TcpTunnelPort", 0);
        node.put("Broadcast", 0);
        node.put("HaveKeys", 1);
        NativeCoreStandIn.writeExportDb("NodeInfo", node);
        ContentValues user = new ContentValues();
        user.put("UserId", "1A2B0005");
        user.put("UserName", keys.user);
        NativeCoreStandIn.writeExportDb("Users", user);
        installListedCaller();
        IBinder binder = Robolectric.buildService(CaltaLioClientApiService.class).create().get().onBind(new Intent());
        String descriptor = "ru.meldator.caltalio.client.ICaltaLioClientService";

        Parcel reply = call(binder, descriptor, 4, ALLOWED_UID, data -> data.writeLong(0L));
        assertEquals(1, reply.readInt());
        assertEquals("SUCCESS", ResultCode.CREATOR.createFromParcel(reply).toString());
        assertEquals(1, reply.readInt());
        assertEquals(0x1A2B0001L, reply.readLong());
        assertEquals("10.0.0.1", reply.readString());
        assertEquals(keys.pointName, reply.readString());

        reply = call(binder, descriptor, 11, ALLOWED_UID, data -> data.writeLong(0x1A2B0005L));
        assertEquals(1, reply.readInt());
        assertEquals("SUCCESS", ResultCode.CREATOR.createFromParcel(reply).toString());
        assertEquals(1, reply.readInt());
        assertEquals(0x1A2B0005L, reply.readLong());
        assertEquals(keys.user, reply.readString());
        // A user id the export database doesn't hold is answered as not found.
        reply = call(binder, descriptor, 11, ALLOWED_UID, data -> data.writeLong(0x1A2B0006L));
        assertEquals(1, reply.readInt());
        assertEquals("USER_NOT_FOUND", ResultCode.CREATOR.createFromParcel(reply).toString());

        // Encrypt (7) for a node of the key file (its coordinator), decrypt (8) gives the data
        // back; an unknown node is an error and an empty blob.
        byte[] text = "hello, print server".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = blob(call(binder, descriptor, 7, ALLOWED_UID, data -> blob(data, 0x6D7E0405L, text)), "SUCCESS");
        assertArrayEquals(text, blob(call(binder, descriptor, 8, ALLOWED_UID, data -> blob(data, 0x6D7E0405L, sealed)), "SUCCESS"));
        assertEquals(0, blob(call(binder, descriptor, 7, ALLOWED_UID, data -> blob(data, 0x6D7E0406L, text)), "NODE_NOT_FOUND").length);

        // Start VPN (5) with the key password (the user has granted the VPN permission): a wrong
        // one is refused, the right one starts the VPN.
        ShadowVpnService.setPrepareResult(null);
        reply = call(binder, descriptor, 5, ALLOWED_UID, data -> password(data, "wrong"));
        assertEquals(1, reply.readInt());
        assertEquals("BAD_PASSWORD", ResultCode.CREATOR.createFromParcel(reply).toString());
        reply = call(binder, descriptor, 5, ALLOWED_UID, data -> password(data, keys.password));
        assertEquals(1, reply.readInt());
        assertEquals("SUCCESS", ResultCode.CREATOR.createFromParcel(reply).toString());
        assertTrue(NativeCoreStandIn.state.calls.contains("iplirStart"));
    }

    private static void blob(Parcel data, long node, byte[] blob) {
        data.writeLong(node);
        data.writeInt(1);
        new CaltaLioCipherRequest(blob).writeToParcel(data, 0);
    }

    private static byte[] blob(Parcel reply, String result) {
        assertEquals(1, reply.readInt());
        assertEquals(result, ResultCode.CREATOR.createFromParcel(reply).toString());
        assertEquals(1, reply.readInt());
        byte[] blob = new byte[reply.readInt()];
        reply.readByteArray(blob);
        return blob;
    }

    private static void password(Parcel data, String password) {
        data.writeInt(1);
        TextUtils.writeToParcel(password, data, 0);
    }

    /** A listed SDK app (its certificate in apps-sign.db); its call arrives on a binder thread. */
    private static void installListedCaller() {
        Application app = RuntimeEnvironment.getApplication();
        Signature allowed = new Signature("3082010a0282010100a11e7ed0");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.valtavo.api.example";
        info.signatures = new Signature[]{allowed};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setNameForUid(ALLOWED_UID, info.packageName);
        AppSignInit.signDatabase.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO AppSign (uid, certName, base64Sign) VALUES (?, ?, ?)",
                new Object[]{1, "SDK example", Base64.encodeToString(allowed.toByteArray(), Base64.NO_WRAP)});
    }

    /** The main looper runs while the call waits; the activities the app starts are started. */
    private static Parcel call(IBinder binder, String descriptor, int code, int uid, Consumer<Parcel> args) throws Exception {
        ShadowBinder.setCallingUid(uid);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        args.accept(data);
        Future<Boolean> done = Executors.newSingleThreadExecutor().submit(() -> binder.transact(code, data, reply, 0));
        long end = System.currentTimeMillis() + 90000;
        while (!done.isDone() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(LaunchCaltaLioActivity.class.getName())) {
                Robolectric.buildActivity(LaunchCaltaLioActivity.class, started).setup();
            }
            Thread.sleep(20);
        }
        assertTrue(done.get(1, TimeUnit.SECONDS));
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }
}
