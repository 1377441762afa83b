package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

import app.notification.ErrorNotification;
import app.root.ConfigFlags;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import audit.AuditEventType;
import de.greenrobot.event.EventBus;
import host.DeviceShellOnHost;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.bus.AuditLogEvent;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * The start-up's checks on a rooted device (su on the shell's PATH): the su check posts the
 * COMPROMISED_SU audit event and the integrity warning is shown. Their status listener takes the
 * VPN-permission notice away once the status moves on: an SDK app starts the VPN (the controller's
 * start with the cached credentials), the host holds no VPN permission, the notice asks for it,
 * and the user turns the VPN off instead.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartupChecksTest {

    public final List<AuditLogEvent> audits = Collections.synchronizedList(new ArrayList<>());

    public void onEvent(AuditLogEvent event) {
        audits.add(event);
    }

    @Test
    public void rootedDeviceIsCaughtAndPermissionNoticeFollowsStatus() throws Exception {
        DeviceShellOnHost.device.commands.put("su", "/system/xbin/su");
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        MainScreenTest.waitFor(() -> ConfigFlags.suFlag != null && ConfigFlags.magiskFlag != null
                && shadowOf(notifications).getNotification(ErrorNotification.INTEGRITY_WARNING.id) != null);
        assertEquals(Boolean.TRUE, ConfigFlags.suFlag);
        assertEquals(Boolean.FALSE, ConfigFlags.magiskFlag);
        assertEquals(AuditEventType.COMPROMISED_SU, audits.get(0).getType());
        Notification warning = shadowOf(notifications).getNotification(ErrorNotification.INTEGRITY_WARNING.id);
        assertEquals(app.getString(R.string.device_integrity_warning),
                String.valueOf(warning.extras.getCharSequence(Notification.EXTRA_TEXT)));

        ServiceController<CaltaLioService> service = MainScreenTest.readyWithKeys(app);
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();
        CaltaLioClientApp.getAppComponent().vpnControllerProvider.get().launchVpnWithCachedCredentials();
        MainScreenTest.waitFor(() -> status.getStatus() == VpnStatus.GET_USER_PERMISSION);
        assertNotNull(shadowOf(notifications).getNotification(ErrorNotification.PERMISSION_REQUEST_TO_LAUNCH_VPN.id));
        // The user turns the VPN off instead: ready, and the notice has gone.
        service.withIntent(new Intent(app, CaltaLioService.class).setAction("vipnetandroidclient.intent.action.STOP_VPN")
                .putExtra("source", "by user")).startCommand(0, 3);
        MainScreenTest.waitFor(() -> status.getStatus() == VpnStatus.READY
                && shadowOf(notifications).getNotification(ErrorNotification.PERMISSION_REQUEST_TO_LAUNCH_VPN.id) == null);
    }
}
