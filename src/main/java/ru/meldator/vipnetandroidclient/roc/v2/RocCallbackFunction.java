/*
 * Routes one RxJava item to a RollOutCenter handler chosen by kind. Kinds 0, 1 and 3 cast the item
 * to Throwable for use in onErrorReturn, and kind 2 and all other kinds cast it to Response, so a
 * mismatched item fails with ClassCastException.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class RocCallbackFunction implements Function {

    public final int kind;
    public final RollOutCenter center;

    public RocCallbackFunction(RollOutCenter center, int kind) {
        this.kind = kind;
        this.center = center;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                return this.center.handleCheckDstError((Throwable) obj);
            case 1:
                return this.center.handleRequestDstError((Throwable) obj);
            case 2:
                return this.center.parseAuthServer((Response) obj);
            case 3:
                return this.center.handleLoadDstError((Throwable) obj);
            default:
                return this.center.checkResponse((Response) obj);
        }
    }
}
