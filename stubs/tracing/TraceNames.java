/*
 * Stand-in: the trace section names of androidx.core (core) under the half-renamed name
 * tracing.TraceNames: sectionName gives the name a trace section is opened under.
 */
package tracing;

public final class TraceNames {
    private TraceNames() {
    }

    public static String sectionName(String name) {
        return name;
    }
}
