package executor;

import U0.g_2;

import cache.CacheStore;

public interface RunnableExecutor {
   /**
    * Only works when the implementer is a CacheStore; any other implementer throws
    * ClassCastException.
    */
   default void execute2(Runnable command) {
      ((g_2)((CacheStore)this).executor).execute(command);
   }
}
