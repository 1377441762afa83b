/*
 * Evaluates one HealthStatus check per instance, chosen by kind. The checks are the
 * ConnectionManager time warning, the monitoring server's URL against its VPN URL, and the isClean
 * flag of the published ConfigFlags. The three shared instances cover kinds 0, 1 and 2.
 */
package app.axml;

import app.root.ConfigFlags;
import tasks.ConnectionManager;

import ru.meldator.caltalio.nvs.sync.rest.HealthStatus;
import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;

public final class HealthCheck extends R4.j_2 implements Q4.a_2 {
    public static final HealthCheck stateCheck = new HealthCheck(0, 0);
    public static final HealthCheck urlCheck = new HealthCheck(0, 1);
    public static final HealthCheck keyCheck = new HealthCheck(0, 2);
    public final int kind;
    public HealthCheck(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            // HEALTHY only while the coordinator's clock is not too far off.
            return ConnectionManager.getInstance().timeDiffWarning == null ? HealthStatus.HEALTHY : HealthStatus.UNHEALTHY;
        }
        if (i == 1) {
            MonitoringServer server = MonitoringServer.INSTANCE;
            // The result is UNHEALTHY when R4.i.a returns false for the server URL and the VPN
            // URL.
            return !R4.i.a(server.getUrl(), server.getVpnUrl()) ? HealthStatus.UNHEALTHY : HealthStatus.HEALTHY;
        }
        // Any kind other than 0 or 1 reads the current ConfigFlags and is HEALTHY only when
        // isClean is set.
        var settings = (ConfigFlags) ConfigFlags.publisher.getValue();
        boolean h = settings.isClean;
        if (h) {
            return HealthStatus.HEALTHY;
        }
        if (h) {
            throw new B0.c_2(4);
        }
        return HealthStatus.UNHEALTHY;
    }
}
