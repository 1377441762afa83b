/*
 * Stand-in: the obfuscated name i5.h_2 for leakcanary.ReachabilityWatcher (LeakCanary object watcher). The app
 * only keeps it in a field; LeakCanary's watchers reach their internals, so plain stand-ins are used, not the
 * library.
 */
package i5;

public interface h_2 {
}
