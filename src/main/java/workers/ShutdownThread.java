package workers;

import app.task.TaskController;
import app.vpn.state.VpnStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The VPN service's shutdown, on a thread of its own so that the caller (stopVpn) returns at
 * once. Kind 1 finishes the VPN tasks (transport, iplircfg, iplird) through the task controller,
 * which posts the result when they are down. A starting or running VPN is FINISHING first, as the
 * service's other shutdown paths set it, so that the tasks' end brings READY; a status set by the
 * caller (FINISHING, FINISHING_FOR_RECONFIGURE, ERROR) stays.
 */
public final class ShutdownThread extends Thread {
    public static final Logger log = LoggerFactory.getLogger(ShutdownThread.class);

    public final int kind;

    public ShutdownThread(int kind) {
        super("VpnShutdown-" + kind);
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default: {
                TaskController controller = TaskController.instance;
                if (controller == null) {
                    log.warn("No task controller, nothing to shut down");
                    return;
                }
                log.debug("Shutting down the VPN tasks");
                if (VpnStatus.ACTIVE_STATUSES.contains(controller.settings.getMainStatus())) {
                    controller.settings.setMainStatus(VpnStatus.FINISHING);
                }
                controller.finish();
            }
        }
    }
}
