// Stand-in: the half-renamed inject.Provider, javax.inject.Provider (javax.inject) under another
// name; the app's providers are both.
package inject;

public interface Provider<T> extends javax.inject.Provider<T> {
}
