package app.checkconnection;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.version.library.AppHolder;
import app.vpn.VpnCore;

import io.reactivex.disposables.Disposable;

/**
 * The connection check of one node on the node page: the core is asked to check the node, then
 * polled once a second for the result. The page observes whether a check runs (checking), its
 * status text, whether the node answered (connected), the time it took in milliseconds (pingTime)
 * and a failure message. It survives the page's re-creation, so showing the same node again keeps
 * the check that runs or ended.
 */
public final class CheckConnectionViewModel extends ViewModel {
    public final C_2<Boolean> checking = new C_2<>(Boolean.FALSE);
    public final C_2<String> status = new C_2<>();
    public final C_2<Boolean> connected = new C_2<>();
    public final C_2<Long> pingTime = new C_2<>();
    public final C_2<String> failure = new C_2<>();
    /** The node the last check was started for (-1: none yet). */
    public long currentNodeId = -1L;
    public boolean checkDone;
    public long checkStartTime;
    public Disposable checkDisposable;
    public final VpnCore connectionChecker;

    public CheckConnectionViewModel() {
        this.connectionChecker = AppHolder.getSharedStore().component.getCore();
        this.checkStartTime = System.currentTimeMillis();
    }

    /** Stops polling for the result of the running check. */
    public void stopCheck() {
        Disposable disposable = this.checkDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        this.checkDisposable = null;
        this.checkStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onCleared() {
        stopCheck();
    }
}
