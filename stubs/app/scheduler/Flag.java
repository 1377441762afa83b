/*
 * Stand-in: datatransport's SchedulerConfig.Flag (com.google.android.datatransport, not served:
 * plain stand-in) under the half-renamed name app.scheduler.Flag: the condition an upload waits for.
 */
package app.scheduler;

public enum Flag {
    DEVICE_IDLE
}
