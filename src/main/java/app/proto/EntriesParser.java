/*
 * Parses a WrapperMessage by merging the input into a fresh builder made from the default
 * instance, then building the result. Every failure leaves as o2_2: an o2_2 is rethrown, a Z2_2 is
 * converted with a(), and an IOException is wrapped keeping its message. On each failure path
 * builder.k() runs first.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

/**
 * Parses {@link WrapperMessage} instances from an input stream.
 */
public final class EntriesParser extends p3.d_2 {

    @Override
    public WrapperMessage b(p3.k_2 input, Q1 extensionRegistry) {
        try {
            final EntriesBuilder builder = WrapperMessage.defaultInstance.c();
            try {
                // Lets the checked parse exceptions below be caught.
                if (false) {
                    throw (o2_2) null;
                }
                builder.mergeFromStream(input, extensionRegistry);
            } catch (o2_2 e) {
                builder.k();
                throw e;
            } catch (Z2_2 e) {
                final o2_2 exception = e.a();
                builder.k();
                throw exception;
            } catch (IOException e) {
                final o2_2 exception = new o2_2(e.getMessage(), e);
                builder.k();
                throw exception;
            }
            return builder.k();

        } catch (Throwable t) {
            // sneakyThrow rethrows without wrapping, so the caller receives the o2_2 itself.
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
