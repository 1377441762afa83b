/* Stand-in: datatransport's SynchronizationGuard.CriticalSection (not served) under the name app.jobs.Job. */
package app.jobs;

public interface Job {
    Object execute();
}
