/*
 * Turns journal sync on or off from the network id the app is joined to. On enable, one
 * JournalLogsHandler instance subscribes to the sync service's task stream and another is set as
 * its canSync gate. On disable, or when the id is missing or unreadable, the subscription is
 * disposed, the gate cleared and the service switched off. The constructor sets the monitoring
 * server address and private sync before any update.
 */
package app.journal.report;

import app.vpn.VpnCore;

import android.content.Context;

import app.axml.RxHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.sync.JournalSyncService;
import ru.meldator.caltalio.journal.sync.rest.MonitoringServer;

public final class JournalSyncManager {
    public static final Logger logger = LoggerFactory.getLogger(JournalSyncManager.class);
    public final VpnCore app;
    public String netId;
    public io.reactivex.disposables.Disposable subscription = null;

    public JournalSyncManager(VpnCore app, Context context) {
        this.app = app;
        MonitoringServer.setUrl("http://mobilestat-nsms.vendor.example");
        Journal.setSyncPrivate(true);
    }

    /**
     * Safe to call repeatedly: the field is cleared after disposing, so a second call finds null
     * and does nothing.
     */
    public final void disposeSubscription() {
        io.reactivex.disposables.Disposable disposable = this.subscription ;
        if (disposable != null) {
            disposable.dispose();
            this.subscription = null;
        }
    }

    public final void updateSync(String nodeId, String netId) {
        // Stored even when null, so the field always reflects the latest update.
        this.netId = netId;
        boolean enable = false;
        if (netId != null) {
            Logger it = logger;
            try {
                // nodeId is only checked for null; its value plays no further part.
                if (nodeId != null) {
                    // A netId like "4" parses and, being in the list below, enables sync; "abc"
                    // throws NumberFormatException and leaves sync disabled.
                    int id = Integer.parseInt(this.netId);
                    if (id == 4321 || id == 10470 || id == 10471 || id == 4 || id == 7039 || id == 9998 || id == 5629 || id == 10709 || id == 8128 || id == 1) {
                        logger.debug("Journal sync is enabled");
                        enable = true;
                    } else {
                        it.trace("Journal sync is disabled");
                    }
                } else {
                    it.error("nodeId is null");
                }
            } catch (NumberFormatException e) {
                logger.error("Cannot parse netId: {}", this.netId);
            }  finally {
                // Sync stays off unless the network was recognised
                if (!enable) {
                    disposeSubscription();
                    JournalSyncService.setCanSync(null);
                    JournalSyncService.setEnabled(enable);
                }
            }
            if (enable) {
                // An existing subscription is kept, so repeated enabling updates never subscribe
                // to the task stream twice; the canSync gate, by contrast, is replaced on each
                // call.
                if (this.subscription  == null) {
                    this.subscription  = JournalSyncService.tasks().observeOn(A4.f_2.c).subscribe(new JournalLogsHandler(this), new RxHandler(21)
                    );
                }
                JournalSyncService.setCanSync(new JournalLogsHandler(this));
                JournalSyncService.setEnabled(enable);
            }
        } else {
            disposeSubscription();
            JournalSyncService.setCanSync(null);
            JournalSyncService.setEnabled(false);
        }
    }
}
