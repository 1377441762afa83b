/*
 * Adapts a RocSession to RxJava callbacks. As a Function, kind 0 and every other kind both turn
 * the item into the session's DST request observable through two static helpers. As a Consumer, it
 * logs the session's server for any kind and any item.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class SessionCallbackFunction implements Function, Consumer {

    public final int kind;
    public final RocSession session;

    public SessionCallbackFunction(RocSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return RollOutCenter.requestDstFlow(this.session);
            default:
                return RollOutCenter.requestDstOfServer(this.session);
        }
    }

    @Override
    public void accept(Object obj) {
        RollOutCenter.logCheckingServerStart(this.session);
    }
}
