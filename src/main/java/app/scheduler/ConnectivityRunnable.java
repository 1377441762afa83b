/*
 * Runs one attempt of a job for the Scheduler. It first hands a MultiTask built over the owner's
 * store to the event queue. It then runs the job at once if a network is connected, or queues a
 * RescheduleJob otherwise. The completion callback runs on every exit path.
 */
package app.scheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.axml.MultiTask;
import n1.i;
import u1.d_2;
import u1.g_2;
import v1.a_2;
import v1.c_2;

import java.util.Objects;

public final class ConnectivityRunnable implements Runnable {

  public final Scheduler owner;
  public final i job;
  public final int retryCount;
  public final Runnable onComplete;

  public ConnectivityRunnable(Scheduler owner, i job, int retryCount, Runnable onComplete) {
    this.owner = owner;
    this.job = job;
    this.retryCount = retryCount;
    this.onComplete = onComplete;
  }

  @Override
  public final void run() {
    i localJob = job;
    int localAttempt = retryCount;
    Runnable callback = onComplete;
    Scheduler localOwner = owner;
    c_2 eventQueue = localOwner.queue;

    try {
      d_2 store = localOwner.store;
      Objects.requireNonNull(store);
      // This step comes before the network check; if it throws a_2, neither execution nor queued
      // rescheduling happens and the catch retries instead.
      MultiTask multiTask = new MultiTask(15, store);
      ((g_2) eventQueue).p(multiTask);

      ConnectivityManager connectivityManager =
          (ConnectivityManager) localOwner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      // A null active network info counts as offline.
      boolean isConnected = info != null && info.isConnected();

      if (isConnected) {
        localOwner.execute(localJob, localAttempt);
      } else {
        RescheduleJob rescheduleJob = new RescheduleJob(localOwner, localJob, localAttempt);
        ((g_2) eventQueue).p(rescheduleJob);
      }
    } catch (a_2 exception) {
      // A failure is retried through retryScheduler with the attempt count raised, so attempt 2
      // becomes 3.
      localOwner.retryScheduler.schedule(localJob, localAttempt + 1, false);
    } finally {
      // Runs after success, after an offline requeue, after an a_2 failure, or on any other
      // exception such as a null store.
      callback.run();
    }
  }
}
