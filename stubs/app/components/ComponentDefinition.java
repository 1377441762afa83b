// Stand-in: Firebase components (not served: plain stand-in), the description of one component
// (com.google.firebase.components.Component): its name, the types it provides, its
// dependencies, instantiation, type, factory and published events.
package app.components;

import java.util.Collections;
import java.util.Set;

public final class ComponentDefinition {
    public final String name;
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final Object factory;
    public final Set publishedEvents;

    public ComponentDefinition(String name, Set providedInterfaces, Set dependencies, int instantiation,
                               int type, Object factory, Set publishedEvents) {
        this.name = name;
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }
}
