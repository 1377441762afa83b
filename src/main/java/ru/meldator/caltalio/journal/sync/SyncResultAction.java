package ru.meldator.caltalio.journal.sync;

import android.app.job.JobParameters;

import h4.f_2;

import ru.meldator.caltalio.journal.room.Sync;

// Result of the sync chain: kind 0 handles the finished sync, any other kind handles an error.
public final class SyncResultAction implements f_2 {
    public final int kind;
    public final JournalSyncService service;
    public final JobParameters parameters;

    public SyncResultAction(JournalSyncService service, JobParameters parameters, int kind) {
        this.kind = kind;
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Sync sync = (Sync) value;
                service.finishSyncJob(this.parameters, sync);
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                service.onSyncError(this.parameters, error);
                return;
            }
        }
    }
}
