/*
 * Base for runnable tasks that carry a mutable time in nanoseconds and a task context.
 */
package app.dispatch3;

import app.auth.log.AuthLogger;

public abstract class ScheduledTask implements Runnable {
   public long timeNanos;
   public AuthLogger context;

   public ScheduledTask(long timeNanos, AuthLogger context) {
      this.timeNanos = timeNanos;
      this.context = context;
   }
}
