package cache;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Holds the custom-tabs binding state of a sign-in (the context it binds from, the service
 * connection once made, and a latch counted down when binding fails) and, for the task-executor
 * role, the executor that execute2 hands work to.
 */
public final class CacheStore implements executor.RunnableExecutor {
    public final Object contextRef;
    public final Object bindLatch;
    public Object connection;
    public Object executor;

    public CacheStore(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.bindLatch = new CountDownLatch(1);
    }
}
