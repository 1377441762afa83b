/*
 * Wraps one receiver behind two callback interfaces and uses the integer kind to route each call.
 * accept hands the value to the receiver as a Function1, while apply forwards it to one of several
 * static mapper or error-handler methods on NvsSyncWorker. The receiver's required type depends on
 * kind, so the constructor's two arguments must match.
 */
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
        // Kind 1 and every other kind run the same code, so accept invokes the receiver as a
        // Function1 whatever the kind.
        switch (this.kind) {
            case 1:
                ((Function1) this.receiver).invoke(obj);
                return;
            default:
                ((Function1) this.receiver).invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 goes to the mapper on the createWork lambda class rather than the one on
                // NvsSyncWorker that kind 3 uses.
                return NvsSyncWorker$createWork$2.applySyncDataMapper((Function1) this.receiver, obj);
            case 3:
                return NvsSyncWorker.applySyncDataMapper((Function1) this.receiver, obj);
            case 4:
                return NvsSyncWorker.applySourceMapper((Function1) this.receiver, obj);
            case 5:
                return NvsSyncWorker.applyResultMapper((Function1) this.receiver, obj);
            // Any kind other than 0, 3, 4 or 5 lands here. This branch casts the receiver to
            // NvsSyncWorker and the argument to Throwable, so a mismatched pair fails with
            // ClassCastException.
            default:
                return NvsSyncWorker.applyErrorHandler((NvsSyncWorker) this.receiver, (Throwable) obj);
        }
    }

    public SyncCallbackAdapter(int kind, Object obj) {
        this.kind = kind;
        this.receiver = obj;
    }
}
