/*
 * A ProgressBar that holds the RxJava subscription driving its progress, so a new update can
 * replace it and detaching from the window stops it. WORKER_EXECUTOR is one static single-thread
 * executor shared by every instance for tick work.
 */
package ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinearProgressBar extends ProgressBar {
    public static final Logger LOG = LoggerFactory.getLogger(LinearProgressBar.class);

    public static final ExecutorService WORKER_EXECUTOR = Executors.newSingleThreadExecutor();

    public Disposable progressSubscription;

    public LinearProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        // A null or already disposed subscription is skipped; otherwise it is disposed before
        // super runs, so ticks stop once the bar leaves the window.
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            LOG.debug("Disposing progressbar worker");
            progressSubscription.dispose();
        }
        super.onDetachedFromWindow();
    }
}
