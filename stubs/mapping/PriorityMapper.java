/* Stand-in: the half-renamed name mapping.PriorityMapper for datatransport's PriorityMapping (not served): the stored int of a transport context's priority to the Priority stand-in k1.d_2. */
package mapping;

import k1.d_2;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static d_2 toPriority(int value) {
        d_2[] values = d_2.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
