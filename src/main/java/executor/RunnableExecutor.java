/*
 * The default execute2 assumes the implementer is a CacheStore and queues the command on its
 * executor.
 */
package executor;

import androidx.work.impl.utils.SerialExecutorImpl;

import cache.CacheStore;

public interface RunnableExecutor {
   default void execute2(Runnable command) {
      ((SerialExecutorImpl)((CacheStore)this).executor).execute(command);
   }
}
