package n0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.debug.LogFileLoader;
import app.rx.support.TaskAdapter;

/**
 * One background load of the log-file loader (androidx.loader's LoadTask and ModernAsyncTask,
 * inlined with the loader): b is the work (TaskAdapter kind 1), c the future that runs it on the
 * pool i, d the status (1 pending, 2 running, 3 finished), e the cancelled flag, f set once the work
 * has started, h the loader. The result goes back to the loader on the main thread.
 */
public final class a_2 {
    public static final ThreadPoolExecutor i = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable runnable) {
                    return new Thread(runnable, "ModernAsyncTask #" + count.getAndIncrement());
                }
            });
    private static Handler handler;

    public final TaskAdapter b;
    public final FutureTask c;
    public volatile int d = 1;
    public final AtomicBoolean e = new AtomicBoolean();
    public final AtomicBoolean f = new AtomicBoolean();
    public final LogFileLoader h;

    public a_2(LogFileLoader loader) {
        this.h = loader;
        this.b = new TaskAdapter(1, this);
        this.c = new FutureTask(this.b) {
            @Override
            protected void done() {
                try {
                    Object result = get();
                    if (!f.get()) {
                        a(result);
                    }
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                } catch (ExecutionException ex) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", ex.getCause());
                } catch (CancellationException ex) {
                    if (!f.get()) {
                        a(null);
                    }
                } catch (Throwable t) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", t);
                }
            }
        };
    }

    /** postResult: the result reaches the loader on the main thread. */
    public final void a(final Object result) {
        Handler mainHandler;
        synchronized (a_2.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            mainHandler = handler;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    private void finish(Object result) {
        if (e.get()) {
            h.onLoadCanceled(this, result);
        } else {
            h.onLoadComplete(this, result);
        }
        d = 3;
    }
}
