/*
 * Reads one message from an input stream. It fills a builder taken from StatusMessage's default
 * instance through mergeCounterStream and returns that builder's k(). Failures leave as o2_2: an
 * o2_2 is rethrown unchanged, a Z2_2 is converted through a(), and an IOException is wrapped with
 * its message and cause. k() is called on each failure path before the throw.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class ListParser extends p3.d_2 {
   @Override
   public final Object b(p3.k_2 input, Q1 extensionRegistry) {
      try {
         CounterBuilder builder = StatusMessage.DEFAULT_INSTANCE.c();

         try {
            if (false) {
               throw (o2_2) null;
            }

            builder.mergeCounterStream(input, extensionRegistry);
         } catch (o2_2 e) {
            builder.k();
            throw e;
         } catch (Z2_2 e) {
            o2_2 exception = e.a();
            builder.k();
            throw exception;
         } catch (IOException e) {
            o2_2 exception = new o2_2(e.getMessage(), e);
            builder.k();
            throw exception;
         }

         return builder.k();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
