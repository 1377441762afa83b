/*
 * Wraps a Runnable as a ScheduledTask that carries a time in nanoseconds and a task context. run
 * executes the block, and its finally step reads the context whether the block returns or throws.
 */
package app.dispatch3;

import app.auth.log.AuthLogger;
import app.coroutines.DebugFormat;

public final class RunnableTask extends ScheduledTask {
   public final Runnable block;

   public RunnableTask(Runnable block, long timeNanos, AuthLogger context) {
      super(timeNanos, context);
      this.block = block;
   }

   @Override
   public final void run() {
      try {
         this.block.run();
      } finally {
         this.context.getClass();
      }

   }

   @Override
   public final String toString() {
      Runnable block = this.block;
      return "Task[" + block.getClass().getSimpleName() + "@" + DebugFormat.hexAddress(block) + ", " + this.timeNanos + ", " + this.context + "]";
   }
}
