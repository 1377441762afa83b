package di;

/** The dependency graph's provider of the application context. */
public interface ContextProvider extends javax.inject.Provider {
}
