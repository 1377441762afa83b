/*
 * Five steps of the DST rollout, each giving one asynchronous result; in RollOutCenter they depend
 * on state stored by earlier steps.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import io.reactivex.Single;

import java.io.File;

public interface RollOutCenterApi {

    Single<RocResult> checkServer(RocSession session);

    Single<String> getAuthServer(RocSession session);

    Single<RocResult> requestDst(RocSession session);

    Single<RocResult> checkDstStatus(RocSession session);

    Single<RocResult> loadDst(RocSession session, File file);
}
