/*
 * Handles two kinds of event for AppInitializer, chosen by the eventType given at construction.
 * Type 0 tracks VPN status changes; any other type reads the event as integrity flags. When the
 * status changes to something other than GET_USER_PERMISSION, the launch-permission notification
 * is dismissed, and the new status is stored on the owner. When the flags are not clean, a warning
 * is shown, and if a DST exists, restrictions are updated from the licence state.
 */
package app.core;

import android.content.Context;

import app.axml.LicenseDaysLeft;
import app.status.StatusChangedEvent;
import app.root.ConfigFlags;
import app.notification.ErrorNotification;
import app.vpn.state.VpnStatus;

import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.R;

public final class VpnEventListener implements h4.f_2 {
    public final int eventType;
    public final AppInitializer owner;

    public VpnEventListener(AppInitializer owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void accept(Object event) {
        // The event is cast without a check, so the object passed must match this listener's
        // eventType.
        switch (eventType) {
            case 0:
                StatusChangedEvent statusEvent = (StatusChangedEvent) event;
                AppInitializer controller = owner;

                VpnStatus newStatus = statusEvent.newStatus;

                if (newStatus != controller.currentStatus && newStatus != VpnStatus.GET_USER_PERMISSION) {
                    ErrorNotification.PERMISSION_REQUEST_TO_LAUNCH_VPN.dismiss(AppInitializer.appContext);
                }

                controller.currentStatus = newStatus;
                break;

            default:
                ConfigFlags flags = (ConfigFlags) event;
                AppInitializer controller2 = owner;

                Object[] args = new Object[]{flags.unusedFlag, flags.magiskValue, flags.rootFlag, flags.isClean};
                Logger logger = AppInitializer.logger;
                logger.debug("VM:CTS={} S={} M={} V={}", args);

                if (!flags.isClean) {
                    logger.trace("VM:CTS show");
                    Context appContext = AppInitializer.appContext;
                    // show notification
                    ErrorNotification.INTEGRITY_WARNING.show(
                            appContext,
                            appContext.getString(R.string.device_integrity_warning),
                            null
                    );

                    if (controller2.profileManager.dstStorage.hasDst()) {
                        // A licence-days value of -1 means expired; any other value counts as
                        // active. The second argument is always false on this path.
                        boolean docsActiveState = LicenseDaysLeft.getLicenseDaysLeft(controller2.dataProvider) != -1;
                        controller2.updateRestrictions(docsActiveState, false);
                    }
                }
                break;
        }
    }
}
