/*
 * Parses a TimestampMessage by running TimestampBuilder.mergeFromStream on a fresh builder and
 * building the result with k(). An o2_2 passes through, a Z2_2 is converted by its a(), and an
 * IOException is wrapped as an o2_2 with its message and cause. k() runs on the partial builder
 * before each failure is rethrown.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class TimestampParser extends p3.d_2 {
   @Override
   public final Object b(p3.k_2 input, Q1 extensionRegistry) {
      try {
         TimestampBuilder builder = TimestampMessage.DEFAULT_INSTANCE.c();
         try {
            if (false) {
               throw (o2_2) null;
            }
            builder.mergeFromStream(input, extensionRegistry);
         } catch (o2_2 e) {
            builder.k();
            throw e;
         } catch (Z2_2 e) {
            o2_2 pe = e.a();
            builder.k();
            throw pe;
         } catch (IOException e) {
            o2_2 pe = new o2_2(e.getMessage(), e);
            builder.k();
            throw pe;
         }
         return builder.k();
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
