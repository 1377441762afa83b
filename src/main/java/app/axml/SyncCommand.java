/*
 * Applies values from a sync command stream to the shared MonitoringServer. Each shared instance
 * handles one field, chosen by kind, and invoke stores the received string in that field; kind 0
 * only logs a stream error. Every branch returns D4.m.a, so callers get the same value whatever
 * was set.
 */
package app.axml;

import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;

public final class SyncCommand extends R4.j_2 implements Q4.l {
    public final int kind;

    /**
     * Kind numbers do not follow declaration order: deviceIdSetter is 6 and rootCertSetter is 7.
     */
    public static final SyncCommand deviceIdSetter = new SyncCommand(1, 6);
    public static final SyncCommand logError = new SyncCommand(1, 0);
    public static final SyncCommand nodeIdSetter = new SyncCommand(1, 1);
    public static final SyncCommand openUrlSetter = new SyncCommand(1, 2);
    public static final SyncCommand vpnUrlSetter = new SyncCommand(1, 3);
    public static final SyncCommand authIdSetter = new SyncCommand(1, 4);
    public static final SyncCommand authSecretSetter = new SyncCommand(1, 5);
    public static final SyncCommand rootCertSetter = new SyncCommand(1, 7);

    public SyncCommand(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The value is cast to Throwable, so a String passed to this instance fails with
                // ClassCastException.
                Throwable e = (Throwable) obj;
                NvsMonitor.log.error("Sync command rx error", e);
                return D4.m.a;
            case 1:
                // Kinds 1 to 6 each cast the value to String, pass it to R4.i.f with the name it,
                // then hand it to one MonitoringServer setter.
                String it = (String) obj;
                R4.i.f(it, "it");
                MonitoringServer.INSTANCE.setNodeId(it);
                return D4.m.a;
            case 2:
                String it2 = (String) obj;
                R4.i.f(it2, "it");
                MonitoringServer.INSTANCE.setOpenUrl(it2);
                return D4.m.a;
            case 3:
                String it3 = (String) obj;
                R4.i.f(it3, "it");
                MonitoringServer.INSTANCE.setVpnUrl(it3);
                return D4.m.a;
            case 4:
                String it4 = (String) obj;
                R4.i.f(it4, "it");
                MonitoringServer.INSTANCE.setAuthId(it4);
                return D4.m.a;
            case 5:
                String it5 = (String) obj;
                R4.i.f(it5, "it");
                MonitoringServer.INSTANCE.setAuthSecret(it5);
                return D4.m.a;
            case 6:
                String it6 = (String) obj;
                R4.i.f(it6, "it");
                MonitoringServer.INSTANCE.setDeviceId(it6);
                return D4.m.a;
            default:
                // Kind 7 and any other unmatched kind set the root certificate.
                String it7 = (String) obj;
                R4.i.f(it7, "it");
                MonitoringServer.INSTANCE.setRootCertificate(it7);
                return D4.m.a;
        }
    }
}
