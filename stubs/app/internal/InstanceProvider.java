/*
 * Stand-in: the provider type of Play in-app update's internal dependency graph
 * (com.google.android.play:app-update, not served) under the half-renamed name
 * app.internal.InstanceProvider: get() hands out the instance; as a B2.c_2 its k() is the same.
 */
package app.internal;

public interface InstanceProvider extends B2.c_2 {
    Object get();

    @Override
    default Object k() {
        return get();
    }
}
