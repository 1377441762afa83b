/*
 * Stand-in: datatransport's Priority (com.google.android.datatransport.Priority; not served) under
 * the obfuscated name k1.d_2, the key of the scheduler's per-priority delays.
 */
package k1;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
