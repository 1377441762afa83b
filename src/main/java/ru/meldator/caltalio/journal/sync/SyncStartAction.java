package ru.meldator.caltalio.journal.sync;

import h4.n_2;

// Step of the sync chain: kind 0 starts the sync, any other kind sends the collected statistics.
public final class SyncStartAction implements n_2 {
    public final int kind;
    public final JournalSyncService service;

    public SyncStartAction(JournalSyncService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return this.service.startSync();
            default:
                return this.service.sendStatistics((S.b) value);
        }
    }
}
