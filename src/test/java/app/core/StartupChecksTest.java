package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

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
import host.DeviceShellOnHost;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * The start-up's checks on a rooted device (su on the shell's PATH): the su check's COMPROMISED_SU
 * audit event reaches the core's audit log and the integrity warning is shown. Their status
 * listener takes the VPN-permission notice away once the status moves on: an SDK app starts the
 * VPN (the controller's start with the cached credentials), the host holds no VPN permission, the
 * notice asks for it, and the user turns the VPN off instead.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartupChecksTest {

    @Test
    public void rootedDeviceIsCaughtAndPermissionNoticeFollowsStatus() throws Exception {
        DeviceShellOnHost.device.commands.put("su", "/system/xbin/su");
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        MainScreenTest.waitFor(() -> ConfigFlags.suFlag != null && ConfigFlags.magiskFlag != null
                && shadowOf(notifications).getNotification(ErrorNotification.INTEGRITY_WARNING.id) != null);
        assertEquals(Boolean.TRUE, ConfigFlags.suFlag);
        assertEquals(Boolean.FALSE, ConfigFlags.magiskFlag);
        MainScreenTest.waitFor(() -> NativeCoreStandIn.state.auditLog.contains("Device compromised: SU detected!"));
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
