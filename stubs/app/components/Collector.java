// Stand-in: Firebase components (not served: plain stand-in), the set of the values of a set
// dependency (com.google.firebase.components.LazySet): queued providers until resolved.
package app.components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Collector {
    public final Set pending = ConcurrentHashMap.newKeySet();
    public volatile Set resolved;
}
