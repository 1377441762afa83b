package app.factory;

/**
 * A provider of one of the app's start-up objects, as the start-up factory (AdkBinding) reads it.
 */
public interface KeyProvider extends javax.inject.Provider {
}
