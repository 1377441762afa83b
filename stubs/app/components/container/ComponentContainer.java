/* Stand-in: Firebase components' ComponentContainer (com.google.firebase.components, not served): get(type) = the instance of a dependency. */
package app.components.container;

public interface ComponentContainer {
    Object get(Class<?> type);
}
