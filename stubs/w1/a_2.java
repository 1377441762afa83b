/*
 * Stand-in: datatransport's Clock (com.google.android.datatransport.runtime.time.Clock; not served)
 * under the obfuscated name w1.a_2: e = getTime, the current time in milliseconds.
 */
package w1;

public interface a_2 {
    long e();
}
