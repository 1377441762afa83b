/*
 * Stand-in: datatransport's Priority (com.google.android.datatransport, not served: plain
 * stand-in) under the half-renamed name priority.Priority, in the library's order.
 */
package priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
