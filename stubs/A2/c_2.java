/*
 * Stand-in: the install-state listener registry of Play in-app update under the obfuscated name
 * A2.c_2: a (field) = its logger, d = the listeners, a() = re-registers after a change. With no
 * Play service here, no state is ever reported to the listeners.
 */
package A2;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class c_2 {
    public final Log a = new Log();
    public final Set d = new HashSet();
    public final Context b;

    public c_2(Context context) {
        this.b = context;
    }

    public void a() {
    }

    /** The registry's logger (d = debug). */
    public static final class Log {
        public void d(String message) {
            org.slf4j.LoggerFactory.getLogger(c_2.class).debug(message);
        }
    }
}
