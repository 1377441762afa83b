/*
 * Deferred step that reschedules its job through the owner's retryScheduler with retryCount + 1
 * and returns null; ConnectivityRunnable queues it when offline.
 */
package app.scheduler;

import n1.i;
import v1.b;

public final class RescheduleJob implements b {

  public final Scheduler owner;
  public final i job;
  public final int retryCount;

  public RescheduleJob(Scheduler owner, i job, int retryCount) {
    this.owner = owner;
    this.job = job;
    this.retryCount = retryCount;
  }

  @Override
  public final Object execute() {
    owner.retryScheduler.schedule(job, retryCount + 1, false);
    return null;
  }
}
