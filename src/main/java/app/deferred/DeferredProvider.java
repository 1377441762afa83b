package app.deferred;

/**
 * A provider of one of the app's start-up objects that is made on first use, as the start-up
 * factory (AdkBinding) reads it.
 */
public interface DeferredProvider extends javax.inject.Provider {
}
