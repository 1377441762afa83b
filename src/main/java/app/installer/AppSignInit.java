/*
 * Opens the app's signature database and records the app's own signing certificate at startup.
 * initialize builds a Room database seeded from a packaged asset and keeps it in the static
 * signDatabase field. It then reads the first signer certificate through the API the platform
 * level supports and Base64-encodes it. Finally it launches two coroutine tasks, the first of
 * which receives the encoded string.
 */
package app.installer;

import R4.Intrinsics;

import async.CoroutineLauncher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.ipc.AppSignDatabase;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

import encoding.Charsets;

public abstract class AppSignInit {

    public final static Logger log = LoggerFactory.getLogger(AppSignInit.class);
    /**
     * Stays null until initialize has run, so any code that reads it must run after that call.
     */
    public static AppSignDatabase signDatabase;

    static public void initialize(CaltaLioClientApp app) throws PackageManager.NameNotFoundException {
        log.trace("Initialize app sign DB");
        RoomDatabase.Builder builder =
                Room.databaseBuilder(app, AppSignDatabase.class, "apps-sign.db");
        // On first creation the database file is copied from the packaged asset. On a schema
        // version mismatch, Room drops and rebuilds the database instead of failing.
        builder.createFromAsset("database/apps-sign.db");
        builder.fallbackToDestructiveMigration();
        signDatabase = (AppSignDatabase) builder.build();

        Signature signature;
        // API 28 and later expose signers through SigningInfo, while older releases use the
        // signatures array. In both cases only the first certificate is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            Intrinsics.c(signingInfo);

            Signature[] signHistory = signingInfo.getApkContentsSigners();
            signature = signHistory[0];
        } else {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signaturesHistory = packageInfo.signatures;
            Intrinsics.c(signaturesHistory);
            signature = signaturesHistory[0];
        }
        // NO_WRAP keeps the encoding on a single line with no line breaks.
        byte[] signatureBytes = Base64.encode(signature.toByteArray(), Base64.NO_WRAP);
        String signatureStr = new String(signatureBytes, Charsets.a);
        CoroutineLauncher.run(new SignatureTrace(signatureStr, null));
        CoroutineLauncher.run(new DiComponent(2, null));
    }
}
