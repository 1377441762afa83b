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
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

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

    @Test
    public void listedCallerGetsStatusOthersAreRefused() throws Exception {
        Signature allowed = new Signature("3082010a0282010100a11e7ed0");
        installCaller(ALLOWED_UID, "com.valtavo.api.example", allowed);
        installCaller(REFUSED_UID, "com.example.other", new Signature("3082010a0282010100bad0"));
        // The vendor lists the SDK app's certificate in apps-sign.db.
        AppSignInit.signDatabase.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO AppSign (uid, certName, base64Sign) VALUES (?, ?, ?)",
                new Object[]{1, "SDK example", Base64.encodeToString(allowed.toByteArray(), Base64.NO_WRAP)});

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
}
