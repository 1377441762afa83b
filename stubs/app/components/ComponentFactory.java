/* Stand-in: Firebase components' ComponentFactory (com.google.firebase.components, not served): create(container) makes the component's instance. */
package app.components;

import app.components.container.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
