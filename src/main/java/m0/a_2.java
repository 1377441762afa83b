package m0;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.debug.LogFileLoader;

/**
 * The loader entry of the log-file screen (androidx.loader's LoaderInfo, inlined): a live value that
 * starts its loader l while observed and holds what it loaded. m = the owner, n = the observer.
 */
public final class a_2 extends MutableLiveData<Object> {
    public final LogFileLoader l;
    public LifecycleOwner m;
    public b n;

    public a_2(LogFileLoader loader) {
        this.l = loader;
        loader.listener = this;
    }

    @Override
    protected void onActive() {
        l.startLoading();
    }

    @Override
    protected void onInactive() {
        l.stopLoading();
    }

    /** The loader's result. */
    public final void onLoadComplete(LogFileLoader loader, Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(data);
        } else {
            postValue(data);
        }
    }

    /** observe(owner, observer) */
    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    /** removeObserver(observer) */
    public final void i(Observer observer) {
        removeObserver(observer);
    }
}
