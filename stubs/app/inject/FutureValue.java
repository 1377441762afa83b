/* Stand-in: com.google.firebase.inject.Provider (firebase-components, not served) under the name
 * app.inject.FutureValue. */
package app.inject;

public interface FutureValue {
    Object get();
}
