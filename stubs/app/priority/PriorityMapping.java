/* Stand-in: datatransport's PriorityMapping (not served) under the name app.priority.PriorityMapping. */
package app.priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toValue(k1.d_2 priority) {
        return priority.ordinal();
    }
}
