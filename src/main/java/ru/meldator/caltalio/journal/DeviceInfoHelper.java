/*
 * Builds descriptive strings from android.os.Build for Journal profiles: brand, device and model
 * with hardware and board, the OS release with its fingerprint, and the first supported ABI.
 */
package ru.meldator.caltalio.journal;

import android.os.Build;

import androidx.work.u_2;

public class DeviceInfoHelper {

    public static String getDevice() {
        return Build.BRAND + " " + Build.DEVICE + " " + Build.MODEL + " (" +
                Build.HARDWARE + ":" + Build.BOARD + ")";
    }

    public static String getOs() {
        return u_2.t(
                "Android ",
                Build.VERSION.RELEASE,
                " (",
                Build.FINGERPRINT ,
                ")"
        );
    }

    public static String getPlatform() {
        // Android orders SUPPORTED_ABIS by preference, so index 0 is the primary ABI.
        return Build.SUPPORTED_ABIS[0];
    }

}
