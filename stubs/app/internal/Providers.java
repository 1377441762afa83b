/*
 * Stand-in: the double-check memoizer of Play in-app update's internal dependency graph
 * (com.google.android.play:app-update, not served) under the half-renamed name
 * app.internal.Providers: memoize(provider) creates the instance once, on the first get(), from a
 * B2.c_2 (k), or else from a javax.inject.Provider (get), and hands the same instance out afterwards.
 */
package app.internal;

public final class Providers {
    private Providers() {
    }

    public static InstanceProvider memoize(Object provider) {
        if (provider instanceof Memoized) {
            return (Memoized) provider;
        }
        return new Memoized(provider);
    }

    private static final class Memoized implements InstanceProvider {
        private static final Object UNSET = new Object();
        private final Object delegate;
        private volatile Object instance = UNSET;

        Memoized(Object delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object get() {
            Object result = instance;
            if (result == UNSET) {
                synchronized (this) {
                    result = instance;
                    if (result == UNSET) {
                        result = delegate instanceof B2.c_2 ? ((B2.c_2) delegate).k()
                                : ((javax.inject.Provider) delegate).get();
                        instance = result;
                    }
                }
            }
            return result;
        }
    }
}
