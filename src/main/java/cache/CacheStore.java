package cache;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the custom-tabs binding state of a sign-in (the context it binds from, the service
 * connection once made, the client it gives, and a latch counted down when binding ends) and, for the task-executor
 * role, the executor that execute2 hands work to.
 */
public final class CacheStore implements executor.RunnableExecutor {
    public final Object contextRef;
    public final Object bindLatch;
    public Object connection;
    /** The Custom Tabs client once the service is connected (the sign-in intent opens a session on it). */
    public final Object client = new AtomicReference<>();
    public Object executor;

    public CacheStore(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.bindLatch = new CountDownLatch(1);
    }
}
