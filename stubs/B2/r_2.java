/*
 * Stand-in: the listener registry of a Play services task (play-services-tasks internals) under the
 * obfuscated name B2.r_2: e = the registered listeners, guarded by the lock f.
 */
package B2;

import java.util.ArrayList;
import java.util.List;

public class r_2 {
    public final List<Object> e = new ArrayList<>();
    public final Object f = new Object();
}
