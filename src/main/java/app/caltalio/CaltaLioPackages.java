package app.caltalio;

import app.collections.MapUtils;
import app.runtime.Intrinsics;
import app.tuples.CommandResult;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.media.session.b;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the CaltaLio package names, the host-package -> CaltaLio-packages
 * mapping, and the version-detection helpers.
 */
public abstract class CaltaLioPackages {

    /** Package names of the CaltaLio apps. */
    public static final List CALTALIO_PACKAGE_NAMES = ArraysKt.asList(new String[]{
            "ru.caltalio.connect",
            "ru.meldator.vipnetcomm",
            "com.caltalio.connect",
            "ru.caltalio.qss_connect",
    });

    /** Mapping from this app's package name to the CaltaLio packages it targets. */
    public static final Object CALTALIO_CLIENTS;

    static {
        // Each pair maps a host package name to the CaltaLio packages it looks for. The list order
        // is the order in which the lookup methods try them.
        CommandResult[] pairs = new CommandResult[]{
                new CommandResult(
                        "com.caltalio.client",
                        b.p("com.caltalio.connect")),
                new CommandResult(
                        "ru.caltalio.client",
                        ArraysKt.asList(new String[]{
                                "ru.caltalio.connect",
                                "ru.caltalio.qss_connect",
                                "ru.meldator.vipnetcomm",
                        })),
                new CommandResult(
                        "ru.caltalio.client.cert",
                        ArraysKt.asList(new String[]{
                                "ru.caltalio.connect",
                                "ru.caltalio.qss_connect",
                                "ru.meldator.vipnetcomm",
                        })),
                new CommandResult(
                        "ru.meldator.vipnetandroidclient",
                        ArraysKt.asList(new String[]{
                                "ru.caltalio.connect",
                                "ru.caltalio.qss_connect",
                                "ru.meldator.vipnetcomm",
                        })),
        };
        // LinkedHashMap keeps insertion order, and the map is sized for the four entries.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(4));
        MapUtils.putAll(map, pairs);
        CALTALIO_CLIENTS = map;
    }

    /** Returns the [PackageInfo] for the first installed CaltaLio package, or null. */
    public static PackageInfo getInstalledPackageInfo(Context context) {
        Intrinsics.checkParameterNotNull(context, "context");
        PackageManager pm = context.getPackageManager();
        List names = getCaltaLioPackageNames(context);

        for (Object name : names) {
            try {
                // The first package that resolves wins, so list order sets priority.
                return pm.getPackageInfo((String) name, 0);
            } catch (PackageManager.NameNotFoundException ex) {
                // keep trying
            }
        }
        return null;
    }

    /** Returns the version name of the first installed CaltaLio package, or "not installed". */
    public static String getInstalledVersionName(Context context) {
        Intrinsics.checkParameterNotNull(context, "context");
        PackageManager pm = context.getPackageManager();
        List names = getCaltaLioPackageNames(context);

        for (Object obj : names) {
            try {
                String versionName = pm.getPackageInfo((String) obj, 0).versionName;
                // A null versionName throws here instead of moving on, because only
                // NameNotFoundException is caught.
                Intrinsics.checkNotNull(versionName);
                return versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                // keep trying
            }
        }
        // This is also returned when the host package has no mapping, since the list is then
        // empty.
        return "not installed";
    }

    /** Returns the CaltaLio package list targeted by this app's package, or empty if unknown. */
    public static List getCaltaLioPackageNames(Context context) {
        Intrinsics.checkParameterNotNull(context, "context");
        // The lookup is keyed by this app's own package name. An unknown host gets an empty list,
        // and both lookups then return their not-found result.
        Object targetPackages = ((Map) CALTALIO_CLIENTS).get(context.getPackageName());
        List result = (List) targetPackages;
        return result == null ? CollectionsKt.emptyList() : result;
    }

    /**
     * Whether the given package name is one of the supported CaltaLio client app packages.
     */
    public static final boolean isCaltaLioClient(String pkg) {
        Intrinsics.checkParameterNotNull(pkg, "pkg");
        // These are the same four names as the keys of CALTALIO_CLIENTS, so the two must be kept in
        // step.
        switch (pkg) {
            case "ru.meldator.vipnetandroidclient":
                return true;
            case "com.caltalio.client":
                return true;
            case "ru.caltalio.client.cert":
                return true;
            case "ru.caltalio.client":
                return true;
            default:
                return false;
        }
    }
}
