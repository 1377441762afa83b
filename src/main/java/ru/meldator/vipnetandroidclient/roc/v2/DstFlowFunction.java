/*
 * Maps an incoming RxJava item to a REST call for the DST flow, picking the call by kind and
 * ignoring the item itself; both calls read their identifiers from RollOutCenter's stored
 * preferences.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import io.reactivex.functions.Function;

public final class DstFlowFunction implements Function {

    public final int kind;
    public final RollOutCenter center;
    public final RocSession session;

    public DstFlowFunction(RollOutCenter center, RocSession session, int kind) {
        this.kind = kind;
        this.center = center;
        this.session = session;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 polls the request status with the stored request id, and any other kind downloads
        // from the stored location.
        switch (this.kind) {
            case 0:
                return this.center.pollDstStatus(this.session);
            default:
                return this.center.downloadDstFlow(this.session);
        }
    }
}
