/* Stand-in: the half-renamed app.stream.MonitorLock for com.jakewharton.rxrelay2.BehaviorRelay (rxrelay 2), as P3.c_2. */
package app.stream;

public class MonitorLock<T> extends P3.c_2<T> {
}
