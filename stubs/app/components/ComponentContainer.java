// Stand-in: Firebase components (not served: plain stand-in), the container a component factory
// reads its dependencies from (com.google.firebase.components.ComponentContainer): c = setOf.
package app.components;

import java.util.Set;

public interface ComponentContainer {
    Set c(QualifiedType type);
}
