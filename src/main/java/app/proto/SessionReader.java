/*
 * Parses one message by merging input into a fresh builder from ResultMessage.DEFAULT_INSTANCE.c()
 * and returning builder.k(). Each of the three caught failure kinds calls builder.k() first and
 * then leaves as an o2_2. The outer catch rethrows anything that escapes without declaring it.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class SessionReader extends p3.d_2 {
    public final Object b(p3.k_2 input, Q1 registry) {
        try {
            StatusMessageBuilder builder = ResultMessage.DEFAULT_INSTANCE.c();
            try {
                // Lets the checked parse exceptions below be caught; the merge rethrows them undeclared.
                if (false) {
                    throw (o2_2) null;
                }
                builder.mergeFromStream(input, registry);
            } catch (o2_2 e) {
                builder.k();
                throw e;
            } catch (Z2_2 e) {
                // A Z2_2 is replaced by the o2_2 that its a() returns.
                o2_2 wrapped = e.a();
                builder.k();
                throw wrapped;
            } catch (IOException e) {
                // I/O failures are wrapped in an o2_2 that keeps their message and cause.
                o2_2 wrapped = new o2_2(e.getMessage(), e);
                builder.k();
                throw wrapped;
            }
            return builder.k();
        } catch (Throwable th) {
            // Checked throwables leave here undeclared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
