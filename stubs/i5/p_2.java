/*
 * Stand-in: the obfuscated name i5.p_2 for leakcanary.ServiceWatcher (LeakCanary object watcher), whose
 * private uninstall hook f the app sets. Plain holder: it watches no services.
 */
package i5;

public class p_2 {
    /** The action that puts the original activity manager back. */
    public Object f;
}
