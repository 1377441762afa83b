/*
 * Runs the DST download as three chained steps and stores progress as an integer dstState in
 * RocPrefs, so that stages already completed are returned as SUCCESS without a request.
 * startDownload resets that state to 0 and starts a fresh flow, and setPaused(true) drops the
 * running flow. setPaused(false) starts a flow without a reset, which resumes after the completed
 * stages. Both starts send every emitted RocResult to resultSubject, and both refuse to run while
 * a flow is active or installing is true.
 */
package app.roc.download;

import android.text.TextUtils;

import androidx.lifecycle.V_2;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.firebase.messaging.A_2;

import q4.m1_2;

import app.async.SwitchDispatcher;
import app.core.VpnController;
import di.AppComponent;
import app.version.library.AppHolder;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.roc.v2.RocSession;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenterApi;

public final class DstDownloadViewModel extends V_2 {
    /**
     * Cached session, reused by getOrCreateSession for as long as the stored ROC server still
     * matches it.
     */
    public RocSession session;
    public final FeatureFlags featuresPrefs;
    public final AppDirectories workspace;
    public final VpnController controller;
    public final RollOutCenterApi rollOutCenter;
    public final RocPrefs rocPrefs;
    public io.reactivex.disposables.Disposable downloadDisposable;
    public final VpnCore core;
    /**
     * While this is true, startDownload and setPaused(false) return without starting a flow;
     * KeyInstallResultListener clears it after an install ends with result code 1 or 2.
     */
    public boolean installing;
    public final P3.e_2 resultSubject;
    /**
     * Set by the load step to the temp DST path just before loadDst is called with it.
     */
    public File dstFile;
    public final Logger log;


    public DstDownloadViewModel() {
        super();
        this.log = LoggerFactory.getLogger(DstDownloadViewModel.class);
        this.resultSubject = new P3.e_2();
        DownloadState v0 = DownloadState.DOWNLOADING;
        AppComponent v2 = AppHolder.getSharedStore().component;

        RocPrefs temp = v2.rocPrefs();
        l4.n_2.f(temp);
        this.rocPrefs = temp;

        RollOutCenterApi api = (RollOutCenterApi)v2.rollOutCenterProvider.get();
        l4.n_2.f(api);
        this.rollOutCenter = api;

        this.featuresPrefs = v2.featuresPrefs();
        this.workspace = v2.workspace();
        this.core = v2.vpnCore();
        VpnController controller = v2.vpnController();
        l4.n_2.f(controller);
        this.controller = controller;
    }

    // Steps whose stage the stored DST state has already passed are skipped as successful.
    public static final Single resolveDstResult(DstDownloadViewModel viewModel, RocResult rocResult, int needState, Single downloadStep) {
        Single var3;
        // The stored-state check comes first. For example, with a stored state of 3 and a
        // needState of 0, the result is SUCCESS even if the previous step returned ERR_NO_NETWORK.
        if(viewModel.getRocPrefs().getDstState() > needState) {
            var3 = Single.just(RocResult.SUCCESS);
        }
        else if(rocResult != RocResult.SUCCESS) {
            // A failed earlier result is passed on unchanged, so later steps also return it
            // without running their request.
            var3 = Single.just(rocResult);
        }
        else {
            // On success the request is combined with a DstStateAdvancer, whose invoke raises the
            // stored state by one for each SUCCESS it receives.
            DstStateAdvancer advancer = new DstStateAdvancer(viewModel);
            A_2 unk = new A_2(14, advancer);
            var3 = new m1_2(downloadStep, 2, unk);
        }

        return var3;
    }

    @Override
    public final void d() {
        // Setting downloadDisposable to null lets startDownload and setPaused(false) start a new
        // flow afterwards.
        g4.a_2.t(this.downloadDisposable);
        this.downloadDisposable = null;
    }

    public final void resetDstState() {
        g4.a_2.t(this.downloadDisposable);
        this.downloadDisposable = null;
        // State 0 is not greater than the first step's threshold of 0, so the next flow runs that
        // step again.
        this.getRocPrefs().setDstState(0);
    }

    public final RocPrefs getRocPrefs() {
        RocPrefs temp = this.rocPrefs;
        if(temp != null) {
            return temp;
        }

        R4.i.l("rocPrefs");
        throw null;
    }

    /**
     * Throws IllegalStateException when no ROC server is stored. A cached session is reused only
     * while it exists and matches the stored server; otherwise a new one is built from that
     * server's auth token and the ignore-SSL flag.
     */
    public final RocSession getOrCreateSession() {
        String v0 = this.getRocPrefs().getRocServer();
        if(TextUtils.isEmpty(v0)) {
            throw new IllegalStateException("ROC server is null");
        }

        R4.i.c(v0);
        RocSession current = this.session;
        RocSession session = null;
        if(current == null || !R4.i.a(v0, current.getServer())) {
            try {
                String authToken = this.getRocPrefs().getAuthToken(v0);
                FeatureFlags features = this.featuresPrefs;
                if(features == null) {
                    R4.i.l("featuresPrefs");
                    throw null;
                }

                this.session = new RocSession(v0, authToken, features.isIgnoreRocSsl());
                session = this.session;
            }
            catch(Exception v1) {
                // A failure here is only logged, and the local session stays null, so the check
                // below throws even when an older session for another server is still cached.
                this.log.error("Failed to create RocSession: ", ((Throwable)v1));
            }
        }
        else {
            session = this.session;
        }

        if(session == null) {
            throw new IllegalStateException("RocSession is unavailable");
        }

        RocSession result = this.session;
        R4.i.c(result);
        return result;
    }

    public final Observable createDownloadFlow() {
        this.log.debug("Start download dst");
        // The chain begins with a SUCCESS on scheduler A4.f_2.c, which lets the first step pass
        // the failure check in resolveDstResult.
        Single d = Single.just(RocResult.SUCCESS).subscribeOn(A4.f_2.c);
        DownloadStepLambda step0 = new DownloadStepLambda(this, 0);
        A_2 temp = new A_2(11, step0);
        Single start0 = d.flatMap(temp);

        DownloadStepLambda step1 = new DownloadStepLambda(this, 1);
        A_2 temp2 = new A_2(12, step1);
        Single step1_m = start0.flatMap(temp2);

        DownloadStepLambda step2 = new DownloadStepLambda(this, 2);
        temp = new A_2(13, step2);
        Single start2 = step1_m.flatMap(temp);

        SwitchDispatcher dispatcher = new SwitchDispatcher(15);
        // onErrorReturn turns any error in the chain, such as a failed session lookup, into a
        // value from the dispatcher instead of ending the stream with an error.
        Single v3_1 = start2.onErrorReturn(dispatcher);
        // Subscribers first see DOWNLOAD_STARTED and then one final item from the three-step
        // Single.
        return v3_1.toObservable().startWith(RocResult.DOWNLOAD_STARTED);
    }

    public final void setPaused(boolean zbyte) {
        Logger v0;
        if(zbyte) {
            v0 = this.log;
            v0.debug("On pause download DST");
            g4.a_2.t(this.downloadDisposable);
            this.downloadDisposable = null;
        }
        else {
            v0 = this.log;
            v0.debug("Un pause download DST");
            // A flow that has not been disposed counts as running, so a second resume does
            // nothing.
            if(this.downloadDisposable != null) {
                io.reactivex.disposables.Disposable disposable = this.downloadDisposable;
                if(!disposable.isDisposed()) {
                    v0.debug("Dst already download");
                    return;
                }
            }

            if(this.installing) {
                v0.debug("Dst install");
                return;
            }

            // The stored state is not reset here, so the steps already passed are skipped and the
            // download resumes.
            Observable obs = this.createDownloadFlow();
            DownloadStepLambda err = new DownloadStepLambda(this, 4);
            A_2 busted = new A_2(10, err);
            this.downloadDisposable = obs.doOnNext(busted).subscribe();
        }
    }

    public final void startDownload() {
        if(this.downloadDisposable != null) {
            io.reactivex.disposables.Disposable v0 = this.downloadDisposable;
            if(!v0.isDisposed()) {
                this.log.debug("Dst already download");
                return;
            }
        }

        if(this.installing) {
            this.log.debug("Dst install");
            return;
        }

        // Unlike a resume, a start wipes the stored progress, so every stage is downloaded again.
        this.resetDstState();
        Observable obs = this.createDownloadFlow();
        DownloadStepLambda fail = new DownloadStepLambda(this, 3);
        A_2 passthru = new A_2(9, fail);
        this.downloadDisposable = obs.doOnNext(passthru).subscribe();
    }
}
