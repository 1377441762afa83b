/*
 * Parses a FlagSettings message: a builder from FlagSettings.DEFAULT_INSTANCE reads the stream,
 * and its k() result is returned. On failure k() is still called before the error is thrown as an
 * o2_2. A Z2_2 is turned into an o2_2 through its a method, and an IOException is wrapped keeping
 * its message and cause.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class RequestParser extends p3.d_2 {
    @Override
    public final Object b(p3.k_2 input, Q1 extensionRegistry) {
        try {
            FlagSettingsBuilder builder = FlagSettings.DEFAULT_INSTANCE.c();
            try {
                // Makes the checked catch clauses below legal.
                if (false) {
                    throw (o2_2) null;
                }
                builder.mergeFromStream(input, extensionRegistry);
            } catch (o2_2 o2_2) {
                builder.k();
                throw o2_2;
            } catch (Z2_2 z2_2) {
                o2_2 exception = z2_2.a();
                builder.k();
                throw exception;
            } catch (IOException iOException) {
                o2_2 exception = new o2_2(iOException.getMessage(), iOException);
                builder.k();
                throw exception;
            }
            return builder.k();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
