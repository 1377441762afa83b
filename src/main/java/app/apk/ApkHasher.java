/*
 * Computes a hex digest of the installed APK for one fixed package name and keeps it in a static
 * cache. On the first call, getPackageHash copies the package's public source file into the app
 * cache directory. It hashes that copy with a DefaultFileHasher, hex-encodes the bytes, deletes
 * the copy and stores the string in cachedHash, so later calls return the stored value. Any
 * throwable from the lookup, the copy or the hashing is rethrown unchanged through rethrow.
 */
package app.apk;

import app.vpn.util.VpnEnumUtils;

import fileio.FileUtils;

import hash.DefaultFileHasher;
import hash.FileHasher;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Утилита для получения хэша файла установленного клиентского приложения.
 */
public abstract class ApkHasher {

    public static final Logger LOG = LoggerFactory.getLogger(ApkHasher.class);

    // Кэшированный хэш установленного пакета, вычисляется при первом обращении к методу getPackageHash()
    public static String cachedHash = "";

    /**
     * Получить хэш файла-приложения (.apk) установленного клиентского приложения.
     *
     * @param context контекст приложения.
     */
    public static String getPackageHash(Context context) {
        try {
            if (cachedHash.length() == 0) {
                File cacheDir = context.getCacheDir();
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    throw new IllegalStateException("PackageManager not available");
                }
                // Throws PackageManager.NameNotFoundException when the package is not installed.
                // That exception is checked and leaves the method through rethrow.
                PackageInfo packageInfo = packageManager.getPackageInfo("ru.caltalio.client", 0);
                // Local APK path including filename
                File apkFile = new File(cacheDir, VpnEnumUtils.concatThree("ru.caltalio.client-", packageInfo.versionName, ".apk"));
                File src = new File(packageInfo.applicationInfo.publicSourceDir);
                Log2.LOG.trace("Save package ru.caltalio.client (" + src + ") to " + apkFile + "...");
                FileUtils.copyFile(src, apkFile);
                Log2.LOG.trace("Saved to " + apkFile.getName() + ", size = " + apkFile.length());
                Intrinsics.checkNotNull(packageInfo.versionName);
                FileHasher hasher = new DefaultFileHasher();
                Logger hashLog = FileHasher.LOG;
                // Resets the hasher's digest so that no earlier input affects this hash.
                hasher.digest.reset();
                // При ошибке открытия или чтения файла хэш остаётся пустым
                byte[] hash;
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(apkFile);
                    hash = hasher.hash(stream);
                } catch (FileNotFoundException e) {
                    hashLog.error("Unable to open file {}", apkFile, e);
                    hash = new byte[0];
                } catch (IOException e) {
                    hashLog.error("Unable to read file {}", apkFile, e);
                    hash = new byte[0];
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : hash) {
                    // Masking with 0xff turns the signed byte into 0..255 before it is formatted
                    // as two lowercase hex digits. For example, -1 becomes ff and 10 becomes 0a.
                    sb.append(String.format("%02x", b & 0xff));
                }
                String digest = sb.toString();
                // The copy is needed only for hashing, so it is removed before the result is
                // cached.
                apkFile.delete();
                cachedHash = digest;
            }
            return cachedHash;
        } catch (Throwable thrown) {
            // Using a throw statement here lets the compiler treat this path as ending in an
            // exception.
            throw rethrow(thrown);
        }
    }

    // Пробрасывает проверяемое исключение без объявления его в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions pass through without being declared or wrapped.
        throw (T) thrown;
    }
}
