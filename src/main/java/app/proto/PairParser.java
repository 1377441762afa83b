/*
 * Parses a NameLabel by filling a fresh PairBuilder, taken from the default instance, through
 * readFrom. Errors leave as o2_2: a Z2_2 is converted with a(), and an IOException is wrapped with
 * its message and itself as cause.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class PairParser extends p3.d_2 {
   @Override
   public final Object b(p3.k_2 input, Q1 registry) {
      try {
         PairBuilder builder = NameLabel.defaultInstance.c();
         try {
            if (false) {
               throw (o2_2) null;
            }
            builder.readFrom(input, registry);
         } catch (o2_2 e) {
            // The partly read message from k() is dropped and only the exception is rethrown.
            builder.k();
            throw e;
         } catch (Z2_2 e) {
            o2_2 wrapped = e.a();
            builder.k();
            throw wrapped;
         } catch (IOException e) {
            o2_2 wrapped = new o2_2(e.getMessage(), e);
            builder.k();
            throw wrapped;
         }
         // The built message is returned without an o() check.
         return builder.k();
      } catch (Throwable thrown) {
         // Lets checked exceptions leave b without being declared.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
