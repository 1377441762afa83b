/*
 * RxJava Action whose taskId picks the work: 0 logs disposal of the network observable, 1 clears
 * the regulations in-progress flag, logs and posts RegulationsFinishedEvent, and any other id
 * calls JournalSyncService.logUploadComplete.
 */
package app.axml;

import io.reactivex.functions.Action;
import app.regulations.RegulationsFinishedEvent;
import app.regulations.RegulationsState;
import app.util3.EventBus;

import ru.meldator.caltalio.journal.sync.JournalSyncService;

public final class TaskRunnable implements Action {
    public final int taskId;

    public TaskRunnable(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                NetworkMonitor.LOG2.debug("Dispose network observable");
                return;
            case 1:
                RegulationsState.inProgress = false;
                RegulationsState.LOG.trace("Regulations checks finished");
                EventBus.getInstance().post(new RegulationsFinishedEvent());
                return;
            default:
                JournalSyncService.logUploadComplete();
                return;
        }
    }
}
