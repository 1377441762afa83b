/*
 * A singleton dispatcher that ignores the coroutine context and hands every block to the task
 * scheduler of DefaultScheduler.INSTANCE with TaskContexts.defaultContext. Its two methods differ
 * only in the boolean passed to that scheduler: true for tail dispatch, false otherwise.
 */
package app.dispatch3;

import app.auth.log.AuthLogger;

import app.context.CoroutineContext;

import app.coroutines.BaseDispatcher;

public final class ImmediateDispatcher extends BaseDispatcher {
   public static final ImmediateDispatcher INSTANCE = new ImmediateDispatcher();

   @Override
   public final void dispatchTail(CoroutineContext context, Runnable block) {
      ScheduledDispatcher dispatcher = DefaultScheduler.INSTANCE;
      AuthLogger taskContext = TaskContexts.defaultContext;
      dispatcher.scheduler.dispatch(block, taskContext, true);
   }

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      ScheduledDispatcher dispatcher = DefaultScheduler.INSTANCE;
      AuthLogger taskContext = TaskContexts.defaultContext;
      dispatcher.scheduler.dispatch(block, taskContext, false);
   }
}
