/*
 * Formats byte or bit counts as short strings with a binary (1024-based) prefix. The unit labels
 * live in mutable static fields that loadUnits overwrites from string resources. Callers pass one
 * of those labels as the unit, so after loadUnits runs the output uses resource text in place of
 * the built-in defaults.
 */
package app.network.traffic;

import app.vpn.util.VpnEnumUtils;

import R4.Intrinsics;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

abstract public class TrafficFormat {
    public static final Logger LOG;
    /**
     * Band limits for formatTraffic: each power of 1024 and ten times that power, held as floats.
     */
    public static final float kilo,
            mega,
            giga,
            tenKilo,
            tenMega,
            tenGiga;

    /**
     * Defaults until loadUnits runs. They are shared by every caller, so one reload changes all
     * later output.
     */
    public static String unitBytes;
    public static String unitBitsPerSec;
    public static String unitKilo;
    public static String unitMega;
    public static String unitGiga;


    static {
        Logger logger = LoggerFactory.getLogger(TrafficFormat.class);
        LOG = logger;
        tenKilo = 10.0f * 1024.0f;
        mega = 1024.0f * 1024.0f;
        tenMega = 10.0f * 1024.0f * 1024.0f;
        giga = 1024.0f * 1024.0f * 1024.0f;
        tenGiga = 10.0f * 1024.0f * 1024.0f * 1024.0f;

        unitBytes = "B";
        unitBitsPerSec = "b/s";
        unitKilo = "K";
        unitMega = "M";
        unitGiga = "G";
        kilo = 1024.0f;
    }

    /**
     * Picks a band by comparing the value as a float against the thresholds. Below 1024 it prints
     * the raw count. Up to ten of a prefix it prints one decimal, and up to the next prefix a
     * truncated integer. Example: 1536 prints 1.5 with the kilo prefix, 20480 prints 20 with it,
     * and 15000000 prints 14 with the mega prefix. Locale.US keeps the decimal separator a dot.
     */
    public static String formatTraffic(long bytes, String unit) {
        String str;
        float fValue = bytes;
        if (fValue < kilo) {
            str = String.format(Locale.US, VpnEnumUtils.concatStrings("%d ", unit), Arrays.copyOf(new Object[]{Long.valueOf(bytes)}, 1));
        } else {
            if (fValue < tenKilo) {
                str = String.format(Locale.US, VpnEnumUtils.concatThree("%.1f ", unitKilo, unit), Arrays.copyOf(new Object[]{Float.valueOf(fValue / kilo)}, 1));
            } else {
                float f = mega;
                str = fValue < f ? String.format(Locale.US, VpnEnumUtils.concatThree("%d ", unitKilo, unit), Arrays.copyOf(new Object[]{Integer.valueOf((int) (fValue / kilo))}, 1)) : fValue < tenMega ? String.format(Locale.US, VpnEnumUtils.concatThree("%.1f ", unitMega, unit), Arrays.copyOf(new Object[]{Float.valueOf(fValue / f)}, 1)) : fValue < giga ? String.format(Locale.US, VpnEnumUtils.concatThree("%d ", unitMega, unit), Arrays.copyOf(new Object[]{Integer.valueOf((int) (fValue / f))}, 1)) : fValue < tenGiga ? String.format(Locale.US, VpnEnumUtils.concatThree("%.1f ", unitGiga, unit), Arrays.copyOf(new Object[]{Float.valueOf(fValue / giga)}, 1)) : String.format(Locale.US, VpnEnumUtils.concatThree("%d ", unitGiga, unit), Arrays.copyOf(new Object[]{Integer.valueOf((int) (fValue / giga))}, 1));
            }
        }
        return str;
    }

    /**
     * Replaces all five unit labels with the app's string resources. Nothing is cached, so the
     * traffic screens call it again on each refresh.
     */
    public static final void loadUnits(Context context) {
        Intrinsics.f(context, "context");
        String string = context.getString(R.string.traffic_unit_bytes);
        Intrinsics.e(string, "getString(...)");
        TrafficFormat.unitBytes = string;
        String string2 = context.getString(R.string.traffic_unit_bits_per_sec);
        Intrinsics.e(string2, "getString(...)");
        TrafficFormat.unitBitsPerSec = string2;
        String string3 = context.getString(R.string.traffic_unit_kilo);
        Intrinsics.e(string3, "getString(...)");
        TrafficFormat.unitKilo = string3;
        String string4 = context.getString(R.string.traffic_unit_mega);
        Intrinsics.e(string4, "getString(...)");
        TrafficFormat.unitMega = string4;
        String string5 = context.getString(R.string.traffic_unit_giga);
        Intrinsics.e(string5, "getString(...)");
        TrafficFormat.unitGiga = string5;
    }
}
