/*
 * One class implements several RxJava callback interfaces, and kind chooses the behaviour of each
 * call. The single-argument apply maps statuses and builds the push retry schedule, and the
 * two-argument apply computes retry delays. test filters items. accept handles results and errors
 * for push registration, root checks, regulations, journal sync and the VPN service. Kinds not
 * listed in a switch fall to its default branch, so one number means different things in different
 * methods.
 */
package app.axml;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

import app.auth.LogonAttemptTracker;
import audit.AuditEventType;
import app.journal.report.JournalSyncManager;
import app.regulations.RegulationsFinishedEvent;
import app.regulations.RegulationsState;
import app.root.ConfigFlags;
import app.vpn.ErrorReporter2;
import app.vpn.TimestampedStatus;
import app.vpn.state.ConnectionState;
import ru.meldator.vipnetandroidclient.bus.AuditLogEvent;
import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;

public final class RxHandler implements h4.n_2, h4.c_2, h4.o_2, h4.f_2 {

    public final int kind;

    /**
     * Kind 0 turns a timestamped status into its bare status, kind 2 turns a delay into a one-shot
     * timer, and every other kind, such as 6 passed to retryWhen, builds the retry schedule.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((TimestampedStatus) obj).status;
            case 2:
                // retryWhen resubscribes when this timer emits, so the delay is what spaces the
                // attempts.
                return io.reactivex.Observable.timer(((Long) obj).longValue(), TimeUnit.SECONDS);
            default:
                // Pairs each error with its attempt number and waits before retrying
                return ((io.reactivex.Observable) obj).zipWith(io.reactivex.Observable.range(1, 4), new RxHandler(1)).flatMap(new RxHandler(2));
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        // Delay of 3^attempt seconds; gives up once it reaches a minute
        long delay = (long) Math.pow(3.0, ((Integer) obj2).intValue());
        if (delay >= 60L) {
            throw new RuntimeException(th);
        }
        // The message has two placeholders for three arguments; SLF4J logs the unused trailing
        // Throwable with its stack trace.
        Object[] args = {th, delay, th};
        PushNotificationManager.log.error("PUSH registration failure ({}), retry may be scheduled in {} seconds", args);
        return delay;
    }

    public RxHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object param1) {
        switch (kind) {
            case 4:
                // Kinds 4 and 5 are the error consumers for the push connection and status
                // streams.
                ErrorReporter2.logAndCheckDeadSystem("PushNotifications:RxError:", (Throwable) param1);
                return;
            case 5:
                ErrorReporter2.logAndCheckDeadSystem("PN: rx error 1", (Throwable) param1);
                return;
            case 7:
            {
                // Kind 7 ignores the client value and only logs success.
                PushRegistrationClient client = (PushRegistrationClient) param1;
                PushNotificationManager.log.info("PUSH notifications registered successfully");
                return;
            }
            case 8:
            {
                Throwable error = (Throwable) param1;
                Logger appLogger = CaltaLioClientApp.LOGGER;
                ErrorReporter2.logAndCheckDeadSystem("APP: Rx unhandled error", error);
                return;
            }
            case 9:
            {
                Boolean warranty = (Boolean) param1;
                CaltaLioClientApp.LOGGER.info("KWB-RESPONSE: {}", warranty);
                // Kind 9 stores the response in warrantyFlag before publishing a new ConfigFlags
                // built from the stored su and magisk flags.
                ConfigFlags.warrantyFlag = warranty;
                ConfigFlags.publisher.accept(new ConfigFlags(ConfigFlags.suFlag, ConfigFlags.magiskFlag, 16));
                return;
            }
            case 10:
            {
                Throwable error = (Throwable) param1;
                CaltaLioClientApp.LOGGER.error("rx/s error", error);
                return;
            }
            case 11:
            {
                Boolean su = (Boolean) param1;
                CaltaLioClientApp.LOGGER.info("S-RESPONSE: {}", su);
                // Checked against the stored flag before it is overwritten, so only a true
                // response that fails the R4.i.a check against the previous value posts a
                // COMPROMISED_SU audit event. A null response is stored but never audited.
                if (!R4.i.a(ConfigFlags.suFlag, su) && su != null && su.booleanValue()) {
                    b4.c_2.c().f(new AuditLogEvent("", AuditEventType.COMPROMISED_SU));
                }

                ConfigFlags.suFlag = su;
                ConfigFlags.publisher.accept(new ConfigFlags(su, ConfigFlags.magiskFlag, 16));
                return;
            }
            case 12:
            {
                Throwable error = (Throwable) param1;
                CaltaLioClientApp.LOGGER.error("rx/s error", error);
                return;
            }
            case 13:
            {
                Boolean magisk = (Boolean) param1;

                CaltaLioClientApp.LOGGER.info("M-RESPONSE: {}", magisk);
                // Kind 13 follows the same order for the magisk flag and the COMPROMISED_MAGISK
                // event.
                if (!R4.i.a(ConfigFlags.magiskFlag, magisk) && magisk != null && magisk.booleanValue()) {
                    b4.c_2.c().f(new AuditLogEvent("", AuditEventType.COMPROMISED_MAGISK));
                }
                ConfigFlags.magiskFlag = magisk;
                ConfigFlags.publisher.accept(new ConfigFlags(ConfigFlags.suFlag, magisk, 16));
                return;
            }
            case 14:
            {
                Throwable error = (Throwable) param1;

                CaltaLioClientApp.LOGGER.error("rx/m error", error);
                return;
            }
            case 15:
            {
                Throwable error = (Throwable) param1;
                LogonAttemptTracker.log.error("Countdown timer: RX error: ", error);
                return;
            }
            case 16:
                ErrorReporter2.logAndCheckDeadSystem("SIH: rx error 1a", (Throwable) param1);
                return;
            case 17:
                ErrorReporter2.logAndCheckDeadSystem("SIH: rx error 1b", (Throwable) param1);
                return;
            case 18:
                ErrorReporter2.logAndCheckDeadSystem("SIH: rx error 2", (Throwable) param1);
                return;
            case 19:
            {
                Throwable error = (Throwable) param1;

                // The in-progress flag is cleared before RegulationsFinishedEvent is posted, so
                // listeners of that event see the checks as finished.
                RegulationsState.inProgress = false;
                RegulationsState.log.error("RX error during regulation checks", error);
                b4.c_2.c().f(new RegulationsFinishedEvent());
                return;
            }
            case 21:
            {
                Throwable error = (Throwable) param1;
                JournalSyncManager.logger.error("Sync command rx error", error);
                return;
            }
            case 24:
            {
                Throwable error = (Throwable) param1;
                Logger serviceLogger = CaltaLioService.LOGGER;
                ErrorReporter2.logAndCheckDeadSystem("VpnService:RxError4:", error);
                return;
            }
            case 25:
            {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) param1;

                // Kinds 25 and 27 receive the Disposable on subscribe and only log it.
                CaltaLioService.LOGGER.debug("IdleMode subscribed");
                return;
            }
            case 26:
            {
                Throwable error = (Throwable) param1;
                Logger serviceLogger = CaltaLioService.LOGGER;
                ErrorReporter2.logAndCheckDeadSystem("VpnService:RxError5:", error);
                return;
            }
            case 27:
            {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) param1;
                CaltaLioService.LOGGER.debug("checkDNSProxy subscribed");
                return;
            }
            default:
            {
                // Covers every other kind, including 29, which NvsMonitor uses for its sync task
                // errors.
                Throwable error = (Throwable) param1;
                Logger serviceLogger = CaltaLioService.LOGGER;
                ErrorReporter2.logAndCheckDeadSystem("VpnService: RxError8:", error);
                return;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 3:
                return !((ConnectionState) obj).equals(ConnectionState.CHECKING);
            default:
            {
                // Other kinds ignore the string and return DNSProxyChecker.getActivePrivateDNS(),
                // so items pass only while that reports true.
                String string = (String) obj;
                Logger serviceLogger = CaltaLioService.LOGGER;
                return DNSProxyChecker.getActivePrivateDNS();
            }
        }
    }
}
