/*
 * Returns a JobScheduler view limited to the androidx.work.systemjobscheduler namespace.
 */
package jobs;

import android.app.job.JobScheduler;

public abstract class JobSchedulerCompat {
    public static JobScheduler namespaced(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
