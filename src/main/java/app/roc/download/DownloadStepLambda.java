/*
 * Holds the steps of the DST download chain and the result sinks that DstDownloadViewModel builds
 * around it. Kinds 0, 1 and 2 each take the previous step's RocResult, build the next request from
 * the rollOutCenter and the current session, and pass it through resolveDstResult. The stage
 * thresholds are 0, STAGE_CHECK_STATE and STAGE_LOAD_DST, in that order. Kind 3, used by
 * startDownload, and the default kind, used by setPaused(false), both push the result into
 * resultSubject.
 */
package app.roc.download;

import app.roc.auth.LoginPage;
import app.vpn.AppDirectories;
import io.reactivex.Single;

import java.io.File;

import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.roc.v2.RocSession;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenterApi;

public final class DownloadStepLambda extends R4.j_2 implements Q4.l {
    public final int kind;
    public final DstDownloadViewModel viewModel;

    public DownloadStepLambda(DstDownloadViewModel DstDownloadViewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = DstDownloadViewModel;
    }

    @Override
    public Object invoke(Object object) {
        kotlin.Unit var2 = D4.m.a;
        DstDownloadViewModel oldModel = this.viewModel;
        switch(kind) {
            case 0: {
                R4.i.f(((RocResult)object), "rocResult");
                RollOutCenterApi rolloutCenter = oldModel.rollOutCenter;
                if(rolloutCenter == null) {
                    R4.i.l("rollOutCenter");
                    throw null;
                }

                // The request is built before resolveDstResult decides to skip it.
                // getOrCreateSession may throw, which makes the chain fail, and that failure is
                // then handled by the flow's onErrorReturn.
                Object request = rolloutCenter.requestDst(oldModel.getOrCreateSession());
                R4.i.e(request, "requestDst(...)");
                return DstDownloadViewModel.resolveDstResult(oldModel, (RocResult)object, 0, ((Single)request));
            }
            case 1: {
                R4.i.f(((RocResult)object), "rocResult");
                int v0_2 = LoginPage.STAGE_CHECK_STATE;
                RollOutCenterApi rolloutCenter = oldModel.rollOutCenter;
                if(rolloutCenter == null) {
                    R4.i.l("rollOutCenter");
                    throw null;
                }

                Object checkDst = rolloutCenter.checkDstStatus(oldModel.getOrCreateSession());
                R4.i.e(checkDst, "checkDstStatus(...)");
                return DstDownloadViewModel.resolveDstResult(oldModel, (RocResult)object, v0_2, ((Single)checkDst));
            }
            case 2: {
                R4.i.f(((RocResult)object), "rocResult");
                int v0_1 = LoginPage.STAGE_LOAD_DST;
                AppDirectories w5 = oldModel.workspace;
                if(w5 == null) {
                    R4.i.l("workspace");
                    throw null;
                }

                // dstFile is replaced with a fresh File on the temp path even when
                // resolveDstResult then skips this step because the stored state is past
                // STAGE_LOAD_DST.
                oldModel.dstFile = new File(w5.getTempDstPath());
                RollOutCenterApi rolloutCenter = oldModel.rollOutCenter;
                if(rolloutCenter == null) {
                    R4.i.l("rollOutCenter");
                    throw null;
                }

                RocSession oldSession = oldModel.getOrCreateSession();
                File dstFile = oldModel.dstFile;
                R4.i.c(dstFile);
                Object loadDst = rolloutCenter.loadDst(oldSession, dstFile);
                R4.i.e(loadDst, "loadDst(...)");
                return DstDownloadViewModel.resolveDstResult(oldModel, (RocResult)object, v0_1, ((Single)loadDst));
            }
            case 3: {
                // Kinds 3 and 4 behave the same: every item of the flow, including the
                // DOWNLOAD_STARTED item emitted first, is forwarded to resultSubject.
                oldModel.resultSubject.accept(((RocResult)object));
                return var2;
            }
            default: {
                oldModel.resultSubject.accept(((RocResult)object));
                return var2;
            }
        }
    }
}
