package app.closeable;

import java.io.Closeable;

/**
 * A Closeable that does nothing.
 */
public final class NoOpCloseable implements Closeable {



    /**
     * Shared stateless instance; closing it any number of times has no effect.
     */
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();



    @Override
    public final void close() {}



}
