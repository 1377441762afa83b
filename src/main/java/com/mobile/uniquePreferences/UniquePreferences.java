/*
 * Holds a random UUID string that persists across launches, shared through INSTANCE. initialize
 * reads it from private shared preferences, or creates and stores it on first run. initialize must
 * run before getDeviceUniqueId is called.
 */
package com.mobile.uniquePreferences;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public final class UniquePreferences {
    public static final String NAME = "uniquePreferences";

    private static final String DEVICE_UNIQUE_ID = "deviceUniqueId";

    public static final UniquePreferences INSTANCE = new UniquePreferences();

    /**
     * Static, so the value is process-wide; it stays null until initialize succeeds.
     */
    private static String deviceUniqueId = null;

    public String getDeviceUniqueId() {
        String id = deviceUniqueId;
        // Throws NullPointerException if initialize has not run or returned early.
        Intrinsics.checkNotNull(id);
        return id;
    }

    private UniquePreferences() {

    }

    public void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences uniquePreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (uniquePreferences == null)
            return;

        deviceUniqueId = uniquePreferences.getString(DEVICE_UNIQUE_ID, null);
        // apply writes asynchronously: the new id is usable in memory at once, while the file
        // write may lag.
        if (deviceUniqueId == null) {
            deviceUniqueId = UUID.randomUUID().toString();
            uniquePreferences.edit().putString(DEVICE_UNIQUE_ID, deviceUniqueId).apply();
        }
    }
}
