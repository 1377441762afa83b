/*
 * One function class covers several reactive callbacks of the download fragment, and kind picks
 * the behaviour. Kinds 0 and 3 only log a subscription, and kinds 1 and 5 are boolean filters.
 * Kind 2 forwards a pause flag, kind 4 hands a RocResult to the UI thread, and the remaining kind
 * starts a download when a network event arrives.
 */
package app.roc.download;

import android.app.Activity;
import app.color.DispatchRunnable;
import app.axml.NetworkMonitor;
import app.roc.auth.AuthState;
import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment;

public final class DownloadKeysLambda extends R4.j_2 implements Q4.l {
    public final int kind;
    public final DownloadKeysFragment fragment;

    public DownloadKeysLambda(DownloadKeysFragment downloadKeysFragment, int cat) {
        super(1);
        this.kind = cat;
        this.fragment = downloadKeysFragment;
    }

    @Override
    public final Object invoke(Object p) {
        kotlin.Unit v1 = D4.m.a;
        switch(kind) {
            case 0: {
                DownloadKeysFragment fragment2 = this.fragment;
                fragment2.logger.debug("Subscribe isPauseDisposable");
                return v1;
            }
            case 1: {
                R4.i.f(((Boolean)p), "it");
                // This lets the event through only while the view model is not marked interrupted.
                return !this.fragment.getViewModel().interrupted ? true : false;
            }
            case 2: {
                Boolean paused = (Boolean) p;
                DstDownloadViewModel keysViewModel = this.fragment.getKeysViewModel();
                R4.i.c(paused);
                keysViewModel.setPaused(paused);
                return v1;
            }
            case 3: {
                DownloadKeysFragment fragment2 = this.fragment;
                fragment2.logger.debug("Subscribe resultLoadDst");
                return v1;
            }
            case 4: {
                DownloadKeysFragment fragment2 = this.fragment;
                R4.i.c(((RocResult)p));
                Activity fragmentActivity = fragment2.k();
                // If the fragment has no Activity, the result is dropped instead of being posted.
                if(fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(new DispatchRunnable(fragment2, 16, ((RocResult)p)));
                }

                return v1;
            }
            case 5: {
                R4.i.f(((NetworkMonitor)p), "it");
                // Network events are passed on only once the auth state is AUTH_NO_NEEDED.
                return this.fragment.getViewModel().getAuthState() == AuthState.AUTH_NO_NEEDED ? true : false;
            }
            default: {
                R4.i.f(((NetworkMonitor)p), "it");
                // startDownload does nothing while a flow is running or keys are installing;
                // otherwise it resets the stored DST state, so a start from here runs every step.
                this.fragment.getKeysViewModel().startDownload();
                return v1;
            }
        }
    }
}
