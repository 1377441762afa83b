package ru.meldator.vipnetandroidclient.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.axml.NetworkMonitor;
import host.NativeCoreStandIn;

/**
 * The broadcasts the app listens for: the screen receiver (registered by the Application) marks
 * the user inactive and starts the network monitor when the screen goes off, and active again on
 * unlock; the manifest's receiver stores a new time zone after reconfiguring the logs, and leaves
 * a stopped VPN alone on shutdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void screenAndSystemBroadcastsAreHandled() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences iplir = app.getSharedPreferences("IplirPreferences", Context.MODE_PRIVATE);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        assertFalse(ScreenReceiver.screenOn);
        assertTrue(iplir.getLong("lastActiveUser", 0) > 0);
        assertTrue(NativeCoreStandIn.state.calls.contains("setLastActiveUser"));
        assertNotNull(NetworkMonitor.networkSubscription);
        NetworkMonitor.networkSubscription.dispose();

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, iplir.getLong("lastActiveUser", -1));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        assertTrue(ScreenReceiver.screenOn);

        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Europe/Samara"));
        shadowOf(getMainLooper()).idle();
        SharedPreferences appPrefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        assertEquals("Europe/Samara", appPrefs.getString("timeZonePref", null));

        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        shadowOf(getMainLooper()).idle();
        assertFalse(appPrefs.getBoolean("deviceShutdownPref", false));
    }
}
