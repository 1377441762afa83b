/*
 * Handles tasks pushed by the journal sync service. Only a SendLogsRequest is acted on: it builds
 * a "logs" report and uploads it, and any other task is just logged as an error. canSync lets sync
 * go ahead only when the app reports the protected domain checked here.
 */
package app.journal.report;

import java.io.File;

import org.slf4j.Logger;

import ru.meldator.caltalio.journal.sync.JournalSyncService;
import ru.meldator.caltalio.journal.sync.RemoteTask;
import ru.meldator.caltalio.journal.sync.SendLogsRequest;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class JournalLogsHandler implements JournalSyncService.CanSync, h4.f_2 {
    public final JournalSyncManager manager;

    public JournalLogsHandler(JournalSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object item) {
        // An item that is not a RemoteTask throws ClassCastException here, so subscribers must
        // only feed sync tasks.
        RemoteTask task = (RemoteTask) item;
        if (task instanceof SendLogsRequest) {
            Logger reportLogger = ReportManager.log;
            File it = CaltaLioClientApp.Components.reportManager.makeReport("logs", Boolean.FALSE);
            // When no report file is produced, nothing is uploaded and the request ends with an
            // error log entry.
            if (it != null) {
                JournalSyncManager.logger.trace("Generated report: {}", it.getAbsolutePath());
                JournalSyncService.uploadReport(it);
            } else {
                JournalSyncManager.logger.error("Null report");
            }
        } else {
            JournalSyncManager.logger.error("Unknown request {}", task.getClass().getSimpleName());
        }
    }

    @Override
    public boolean canSync() {
        return this.manager.app.isProtectedDomain("vendor.example");
    }
}
