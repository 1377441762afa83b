/*
 * Sends both dispatch paths to TaskScheduler.dispatchDefault on the shared scheduler field. Tail
 * dispatch passes true and 2, and plain dispatch passes false and 6.
 */
package app.dispatch3;

import app.context.CoroutineContext;
import app.coroutines.ExecutorDispatcher;

public abstract class ScheduledDispatcher extends ExecutorDispatcher {
   public TaskScheduler scheduler;

   @Override
   public final void dispatchTail(CoroutineContext context, Runnable block) {
      TaskScheduler.dispatchDefault(this.scheduler, block, true, 2);
   }

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      TaskScheduler.dispatchDefault(this.scheduler, block, false, 6);
   }
}
