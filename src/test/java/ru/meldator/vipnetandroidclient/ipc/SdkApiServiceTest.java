package ru.meldator.vipnetandroidclient.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.OpenableColumns;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;

import app.installer.AppSignInit;
import model.ClientStatus;

/**
 * The SDK API for other apps: the bound services hand out the app's binder, which serves a caller
 * only when its signing certificate is listed in apps-sign.db.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkApiServiceTest {
    private static final int ALLOWED_UID = 10501;
    private static final int REFUSED_UID = 10502;

    private static void installCaller(int uid, String packageName, Signature certificate) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{certificate};
        packages.installPackage(info);
        packages.setNameForUid(uid, packageName);
    }

    /** A call from another app arrives on a binder thread. */
    private static Parcel call(IBinder binder, String descriptor, int code, int uid) throws Exception {
        ShadowBinder.setCallingUid(uid);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        try {
            assertTrue(Executors.newSingleThreadExecutor()
                    .submit(() -> binder.transact(code, data, reply, 0)).get());
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    /** An SDK app whose certificate the vendor lists in apps-sign.db. */
    private static void installListedCaller() {
        Signature allowed = new Signature("3082010a0282010100a11e7ed0");
        installCaller(ALLOWED_UID, "com.valtavo.api.example", allowed);
        AppSignInit.signDatabase.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO AppSign (uid, certName, base64Sign) VALUES (?, ?, ?)",
                new Object[]{1, "SDK example", Base64.encodeToString(allowed.toByteArray(), Base64.NO_WRAP)});
    }

    @Test
    public void listedCallerGetsStatusOthersAreRefused() throws Exception {
        installListedCaller();
        installCaller(REFUSED_UID, "com.example.other", new Signature("3082010a0282010100bad0"));

        IBinder binder = Robolectric.buildService(CaltaLioClientApiService.class).create().get()
                .onBind(new Intent());
        Parcel reply = call(binder, "ru.meldator.caltalio.client.ICaltaLioClientService", 1, ALLOWED_UID);
        assertEquals(1, reply.readInt());
        vpn.status.ClientStatus status = vpn.status.ClientStatus.CREATOR.createFromParcel(reply);
        assertFalse(status.toString(), status.keysInstalled);
        assertEquals(status.toString(), "NO_DST", status.statusText);

        IBinder vpnBinder = Robolectric.buildService(VpnClientApiService.class).create().get()
                .onBind(new Intent());
        reply = call(vpnBinder, "com.valtavo.client.IVpnClientService", 1, ALLOWED_UID);
        assertEquals(1, reply.readInt());
        ClientStatus vpnStatus = ClientStatus.CREATOR.createFromParcel(reply);
        assertFalse(vpnStatus.connected);
        assertEquals("NO_DST", vpnStatus.statusMessage);

        try {
            call(binder, "ru.meldator.caltalio.client.ICaltaLioClientService", 1, REFUSED_UID);
            fail("a caller whose certificate is not listed is served");
        } catch (RemoteException e) {
            assertEquals("SDK access not allowed", e.getMessage());
        }
    }

    @Test
    public void connectedSdkAppReadsTheSharedFiles() throws Exception {
        installListedCaller();
        Application app = RuntimeEnvironment.getApplication();
        // The VPN service mirrors the core's node.info into files/shared/.
        File shared = new File(app.getFilesDir(), "shared");
        shared.mkdirs();
        Files.write(new File(shared, "node.info").toPath(), "[id]\n".getBytes(StandardCharsets.UTF_8));

        IBinder binder = Robolectric.buildService(VpnClientApiService.class).create().get().onBind(new Intent());
        ShadowBinder.setCallingUid(ALLOWED_UID);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.valtavo.client.IVpnClientService");
        data.writeString("com.valtavo.api.example");
        Parcel reply = Parcel.obtain();
        assertTrue(Executors.newSingleThreadExecutor().submit(() -> binder.transact(17, data, reply, 0)).get());
        reply.setDataPosition(0);
        reply.readException();

        String base = "content://ru.caltalio.client.sharedFilesProvider/shared/";
        try (Cursor info = app.getContentResolver().query(Uri.parse(base + "node.info"), null, null, null, null)) {
            assertTrue(info.moveToFirst());
            assertEquals("node.info", info.getString(info.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(5, info.getLong(info.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        try {
            app.getContentResolver().query(Uri.parse(base + "..%2Fshared_prefs"), null, null, null, null);
            fail("a file outside files/shared/ is described");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid file URI"));
        }
    }
}
