/*
 * Stand-in for androidx.work.RxWorker (work-rxjava2, not in the build): a ListenableWorker whose
 * work is the Single that createWork() gives, subscribed on getBackgroundScheduler() and answered
 * on the worker's serial task executor; stopping the work disposes the subscription.
 */
package androidx.work;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<ListenableWorker.Result> createWork();

    public Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            Disposable subscription = createWork()
                    .subscribeOn(getBackgroundScheduler())
                    .observeOn(Schedulers.from(getTaskExecutor().getSerialTaskExecutor()))
                    .subscribe(completer::set, completer::setException);
            completer.addCancellationListener(subscription::dispose, Runnable::run);
            return "RxWorker";
        });
    }
}
