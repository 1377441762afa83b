package ru.meldator.caltalio.nvs.sync;

import kotlin.jvm.functions.Function1;

import h4.f_2;
import h4.n_2;

// Dispatches sync callbacks to the matching handler selected by kind
public final class SyncCallbackAdapter implements n_2, f_2 {
    public final int kind;
    public final Object receiver;

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                NvsSyncManager.notifyListeners$lambda$50((Function1) this.receiver, obj);
                return;
            default:
                NvsSyncManager.onServiceStatusChanged$lambda$1((Function1) this.receiver, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return NvsSyncWorker$createWork$2.handleSyncBatchResponse$lambda$29$lambda$27((Function1) this.receiver, obj);
            case 3:
                return NvsSyncWorker.handleGetNextResponse$lambda$10((Function1) this.receiver, obj);
            case 4:
                return NvsSyncWorker.handleSyncBatchFallback$lambda$45((Function1) this.receiver, obj);
            case 5:
                return NvsSyncWorker.handleSyncBatchFallback$lambda$46((Function1) this.receiver, obj);
            default:
                return NvsSyncWorker.handleSyncBatchFallback$lambda$39((NvsSyncWorker) this.receiver, (Throwable) obj);
        }
    }

    public SyncCallbackAdapter(int kind, Object obj) {
        this.kind = kind;
        this.receiver = obj;
    }
}
