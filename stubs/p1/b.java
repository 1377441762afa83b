/*
 * Stand-in: the obfuscated name p1.b for datatransport's dagger-internal Factory (transport-runtime;
 * Firebase, not served): a provider whose get() makes the value. Implemented by the app's merged
 * classes.
 */
package p1;

public interface b {
    Object get();
}
