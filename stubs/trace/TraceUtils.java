// Stand-in: the obfuscated trace.TraceUtils for androidx.tracing's Trace (tracing, not on the
// build: forwards to the platform's android.os.Trace): whether tracing is on, and a section name
// cut to the 127 characters a trace section may have.
package trace;

public final class TraceUtils {
    private TraceUtils() {
    }

    public static boolean isEnabled() {
        return android.os.Trace.isEnabled();
    }

    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
