/*
 * Stand-in: datatransport's WorkInitializer (transport-runtime; not served) under the obfuscated name
 * t1.j_2: b = the event store (u1.g_2), c = the work scheduler (a(event, attempt, force) schedules).
 */
package t1;

public final class j_2 {
    /** datatransport's WorkScheduler. */
    public interface Scheduler {
        void a(n1.i event, int attempt, boolean force);
    }

    public final Object b;
    public final Scheduler c;

    public j_2(Object eventStore, Scheduler scheduler) {
        this.b = eventStore;
        this.c = scheduler;
    }
}
