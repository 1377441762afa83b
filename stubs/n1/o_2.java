/*
 * Stand-in: com.google.android.datatransport.runtime.TransportRuntime (transport-runtime; Firebase,
 * not served) under the obfuscated name n1.o_2, made from the wall and uptime clocks, the event
 * scheduler, the uploader and the work initializer it keeps.
 */
package n1;

public final class o_2 {
    public final Object eventClock;
    public final Object uptimeClock;
    public final Object scheduler;
    public final Object uploader;
    public final Object initializer;

    public o_2(Object eventClock, Object uptimeClock, Object scheduler, Object uploader, Object initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
