package ru.meldator.vipnetandroidclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.telephony.SubscriptionManager;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import app.axml.AppPrefs;
import app.axml.DnsProxyCheckResult;
import app.axml.VpnTunnelBuilder;
import app.core.AppInitializer;
import app.notification.ErrorNotification;
import app.task.IplirdTask;
import app.task.TaskController;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;
import ru.meldator.vipnetandroidclient.services.AlarmService;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.main.status.network.NetworkConnectivityView;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivity;

/**
 * With keys installed (the native-core stand-in's key model; the key file carries no licence)
 * the start-up's status resolution and the service's START_VPN make the VPN ready; the main
 * screen then shows the status screen with "ready" and the turn-on button, the network panel
 * (with its traffic dialog), the connection check and its result, and its drawer opens the item's
 * screen. Turning on asks for the key password (authorization policy), then for the
 * VPN permission, and the service starts the VPN tasks (the daemon builds the tunnel and runs)
 * and, once the core reports the VPN ready for its connection check, it runs and the check
 * finds the coordinator; the deep-sleep wake-up alarm reaches the core; private DNS turned on has
 * the DNS proxy checked (a warning when it fails); the notification's stop turns it off, through
 * "stopping", to ready. The screen and the status notification say each status in its own text
 * ("protection is on" once the running VPN is connected).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    @Test
    public void mainScreenShowsStatusAndSwitchesVpn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<CaltaLioService> service = readyWithKeys(app);
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        TextView text = (TextView) view(activity, "text_main");
        String ready = text.getText().toString();
        assertEquals(string(activity, "status_message_ready"), ready);
        assertEquals(string(activity, "status_button_turn_on"), ((TextView) view(activity, "main_button")).getText().toString());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> ready.equals(statusText(notifications)));
        // every text the status screen shows from here on
        List<String> shown = new ArrayList<>();
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });

        // The network panel shows the host's network (mobile).
        assertNotEquals("Offline", ((TextView) view(activity, "max_label")).getText().toString());
        assertNotEquals("", ((TextView) view(activity, "max_label")).getText().toString());
        assertNotNull(((ImageView) view(activity, "max_icon")).getDrawable());

        // The drawer's items open their screens.
        view(activity, "drawer_item_profile").performClick();
        shadowOf(getMainLooper()).idle();
        Intent item = shadowOf(activity).getNextStartedActivity();
        while (item != null && item.getComponent() == null) {
            item = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity", item.getComponent().getClassName());

        // The connection check: its button starts a check, the screen shows it checking and then
        // its result (with the VPN off the coordinator is out of reach).
        view(activity, "connect_button").performClick();
        TextView check = (TextView) view(activity, "connection_status_text");
        waitFor(() -> string(activity, "connection_check_checking").equals(check.getText().toString()));
        waitFor(() -> string(activity, "connection_check_disconnected").equals(check.getText().toString()));

        turnOn(app, activity);
        // The daemon has the service build its tunnel (on the platform's VPN builder) and reports
        // itself running.
        waitFor(() -> VpnTunnelBuilder.tunnelDescriptor != null
                && IplirdTask.instance.status == TaskState.TASK_RUNNING);
        // With the tunnel up the core reports the VPN ready for its connection check, and the VPN
        // runs: the screen offers to turn it off; the connection check that follows finds the
        // coordinator, and the new keys' first connection is made: the protection is on.
        String running = string(activity, "status_message_running");
        waitFor(() -> status.getStatus() == VpnStatus.RUNNING
                && string(activity, "connection_check_connected").equals(check.getText().toString())
                && running.equals(text.getText().toString())
                && string(activity, "status_button_turn_off").equals(((TextView) view(activity, "main_button")).getText().toString()));
        assertTrue(shown.contains(string(activity, "status_message_starting")));
        assertEquals(drawable(activity, "ic_connection_ok"),
                shadowOf(((ImageView) view(activity, "connection_status_icon")).getDrawable()).getCreatedFromResId());
        waitFor(() -> running.equals(statusText(notifications))
                && statusNotification(notifications).icon == drawable(activity, "ic_notification_connected"));
        // The tunnel moves user and DNS traffic; the network panel's expand button opens the
        // traffic dialog, which shows what the core counted since it started.
        assertTrue(NativeCoreStandIn.moved(0, 3000, 1200) && NativeCoreStandIn.moved(1, 300, 200));
        // The VPN's network reaches the connectivity strip, drawn in the VPN's colour.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpnNetwork = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpnNetwork).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), vpnNetwork);
        }
        view(activity, "expand_image").performClick();
        shadowOf(getMainLooper()).idle();
        Dialog traffic = ShadowDialog.getLatestDialog();
        assertTrue(traffic.isShowing());
        List<Integer> colours = new ArrayList<>();
        NetworkConnectivityView strip = traffic.findViewById(R.id.connectivity_view);
        strip.layout(0, 0, 600, 20);
        strip.onDraw(new Canvas() {
            @Override
            public void drawRect(Rect rect, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        assertTrue(colours.contains(activity.getColor(R.color.connectivity_vpn)));
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(NativeCoreStandIn.state.trafficSince)),
                ((TextView) traffic.findViewById(R.id.traffic_start_time)).getText().toString());
        assertEquals("4.1 KB (90%)", ((TextView) traffic.findViewById(R.id.user_traffic_view)).getText().toString());
        assertEquals("500 B (10%)", ((TextView) traffic.findViewById(R.id.dns_traffic_view)).getText().toString());
        traffic.dismiss();
        // A deeply sleeping device's wake-up alarm (registered at the start where the device sets
        // settings_wakeup_timeout) keeps the running VPN's configuration loop awake.
        IntSupplier resets = () -> {
            synchronized (NativeCoreStandIn.state.calls) {
                return Collections.frequency(NativeCoreStandIn.state.calls, "resetIplircfgLoopTimeout");
            }
        };
        int before = resets.getAsInt();
        AlarmService alarm = Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class)
                .setAction("vipnetandroidclient.intent.action.DEEP_SLEEP_AWAKE").putExtra("alarmId", 6))
                .create().startCommand(0, 1).get();
        shadowOf((Looper) ReflectionHelpers.getField(alarm, "mServiceLooper")).idle();
        assertTrue(resets.getAsInt() > before);
        // The network turns private DNS on: the check of the VPN's DNS proxy (the node's
        // "<id>.resolve", which the host cannot resolve) fails and a warning is posted.
        LinkProperties link = new LinkProperties();
        ReflectionHelpers.callInstanceMethod(link, "setUsePrivateDns", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLinkPropertiesChanged(connectivity.getActiveNetwork(), link);
        }
        waitFor(() -> DNSProxyChecker.getResultCheck().getValue() == DnsProxyCheckResult.FAIL);
        assertNotNull(shadowOf(notifications).getNotification(ErrorNotification.ERROR.id));

        // The notification's Stop, tapped once: the VPN tasks are shut down, the VPN is ready.
        Notification.Action stop = statusNotification(notifications).actions[0];
        assertEquals(string(activity, "notification_action_stop"), stop.title.toString());
        service.withIntent(shadowOf(stop.actionIntent).getSavedIntent()).startCommand(0, 2);
        waitFor(() -> status.getStatus() == VpnStatus.READY && !TaskController.instance.isActive()
                && ready.equals(text.getText().toString())
                && string(activity, "status_button_turn_on").equals(((TextView) view(activity, "main_button")).getText().toString()));
        assertTrue(shown.contains(string(activity, "status_message_finishing")));
        waitFor(() -> ready.equals(statusText(notifications)));

        // A restricted UI keeps the drawer's key setup items hidden with the keys installed.
        app.getSharedPreferences("FeaturesPreferences", 0).edit().putBoolean("uiRestrictedPref", true).apply();
        Activity restricted = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(restricted, "drawer_item_profile").getVisibility());
        assertEquals(View.GONE, view(restricted, "drawer_item_settings").getVisibility());
        assertEquals(View.GONE, view(restricted, "drawer_item_host_list").getVisibility());
    }

    static Notification statusNotification(NotificationManager notifications) {
        return shadowOf(notifications).getNotification(ErrorNotification.STATUS.id);
    }

    static String statusText(NotificationManager notifications) {
        Notification status = statusNotification(notifications);
        return status == null ? null : String.valueOf(status.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Keys installed (the native-core stand-in's key model; the key file carries no licence), and
     * the service's START_VPN has made the VPN ready.
     */
    public static ServiceController<CaltaLioService> readyWithKeys(Application app) throws Exception {
        return readyWithKeys(app, new DstFiles());
    }

    public static ServiceController<CaltaLioService> readyWithKeys(Application app, DstFiles dst) throws Exception {
        // The host's SIM: subscription 1 in slot 0 (on a device createForSubscriptionId never answers null).
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf(phone).setTelephonyManagerForSubscriptionId(1, phone);
        VpnCore core = CaltaLioClientApp.getAppComponent().module.getClient();
        File keys = dst.writeTo(new File(app.getCacheDir(), "keys.dst"));
        core.getKsm().installKeys(keys.getPath(), "secret".getBytes());
        core.updateCredentials("secret".getBytes());
        // what the app's key installation (ProfileManager.installDst) stores with the keys
        AppPrefs.saveSecret("@");
        // what configuring them left (the export database), and the profile the app reads from it
        NativeCoreStandIn.writeExportDb(NativeCoreStandIn.state.keys);
        AppInitializer.getProfileManager().refresh();
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();
        status.setStatus(VpnStatus.INITIALIZING);
        ServiceController<CaltaLioService> service = Robolectric.buildService(CaltaLioService.class,
                new Intent(app, CaltaLioService.class).setAction("vipnetandroidclient.intent.action.START_VPN"))
                .create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(VpnStatus.READY, status.getStatus());
        return service;
    }

    /** The main screen's turn-on button, as the user goes on: the key password, the VPN permission. */
    public static void turnOn(Application app, Activity activity) throws Exception {
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();
        // Turning on asks for the key password (the authorization policy); the user enters it.
        view(activity, "main_button").performClick();
        shadowOf(getMainLooper()).idle();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        while (ask != null && ask.getComponent() == null) {
            ask = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("ru.meldator.vipnetandroidclient.ui.password.PasswordActivity", ask.getComponent().getClassName());
        Activity password = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        shadowOf(getMainLooper()).idle();
        ((EditText) view(password, "password_edit_text")).setText("secret");
        view(password, "main_button").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        // The service asks for the VPN permission (granted on the host) and starts the tunnel.
        Intent[] launch = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && LaunchCaltaLioActivity.class.getName().equals(next.getComponent().getClassName())) {
                launch[0] = next;
            }
            return launch[0] != null;
        });
        LaunchCaltaLioActivity consent = Robolectric.buildActivity(LaunchCaltaLioActivity.class, launch[0]).setup().get();
        shadowOf(getMainLooper()).idle();
        Intent dialog = shadowOf(consent).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null); // the host now holds the user's consent
        shadowOf(consent).receiveResult(dialog, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(consent.isFinishing());
        waitFor(() -> status.getStatus() == VpnStatus.STARTING && TaskController.instance.isActive()
                && NativeCoreStandIn.state.calls.contains("iplirStart"));
    }

    /** Runs the main looper until the condition holds (the service works on its own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    static int drawable(Activity a, String name) {
        return a.getResources().getIdentifier(name, "drawable", a.getPackageName());
    }

    static String string(Activity a, String name) {
        return a.getString(a.getResources().getIdentifier(name, "string", a.getPackageName()));
    }
}
