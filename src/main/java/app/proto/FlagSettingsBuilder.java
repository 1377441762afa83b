/*
 * Mutable builder for FlagSettings that gathers the flag from merges or from an encoded stream and
 * produces a new message in k(). Bit 1 of bitField records that the flag was set. k() copies the
 * flag only when that bit is on, so an untouched builder yields a message with the flag false. a()
 * and q() build and then reject a result whose o() is false, while r() returns k() unchecked. The
 * stream entry points e, u_4 and x all delegate to mergeFromStream.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class FlagSettingsBuilder extends U1_2 {
   /**
    * Only bit 1 is used; it marks enabled as set.
    */
   public int bitField;
   public boolean enabled;

   @Override
   public final f2 I() {
      f2 accessorTable = Descriptors.errorAccessorTable;
      accessorTable.c(FlagSettings.class, FlagSettingsBuilder.class);
      return accessorTable;
   }

   @Override
   public final FlagSettings k() {
      FlagSettings result = new FlagSettings(this);
      // The result starts at defaults, so a field whose bit is clear keeps the default value.
      result.enabled = false;
      result.memoizedIsInitialized = -1;
      int bits = this.bitField;
      if (bits != 0) {
         if ((bits & 1) != 0) {
            result.enabled = this.enabled;
         }
      }

      this.L();
      return result;
   }

   public final void mergeFrom(FlagSettings other) {
      // Merging the default instance does nothing. Only a true flag is copied, so a false flag in
      // other never clears a true one here; a builder holding true, merged with other holding
      // false, stays true.
      if (other != FlagSettings.DEFAULT_INSTANCE) {
         boolean otherEnabled = other.enabled;
         if (otherEnabled) {
            this.enabled = otherEnabled;
            this.bitField |= 1;
            this.M();
         }

         this.J(other.d);
         this.M();
      }
   }

   public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
      try {
         int done = 0;
         // getClass makes a null registry fail with a NullPointerException before any input is
         // read; the registry is not used otherwise.
         extensionRegistry.getClass();

         while (done == 0) {
            try {
               try {
                  if (false) {
                     throw (o2_2) null;
                  }

                  // Tag 0 ends the loop and tag 8 is read as the flag with f(). Any other tag goes
                  // to t().s, and a false result from that also ends the loop.
                  int tag = input.q();
                  if (tag != 0) {
                     if (tag != 8) {
                        if (this.t().s(tag, input)) {
                           continue;
                        }

                        done = 1;
                        continue;
                     }

                     this.enabled = input.f();
                     this.bitField |= 1;
                     continue;
                  }

                  done = 1;
               } catch (o2_2 e) {
                  // An o2_2 raised while reading is replaced by what its c() returns before being
                  // rethrown.
                  throw e.c();
               }
            } catch (Throwable e) {
               // M is called on failure as well as on the normal exit below, before the exception
               // leaves.
               this.M();
               throw e;
            }
         }

         this.M();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public final A2_2 a() {
      FlagSettings result = this.k();
      if (!result.o()) {
         throw p3.a_2.B(result);
      }

      return result;
   }

   @Override
   public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
      this.mergeFromStream(input, extensionRegistry);
      return this;
   }

   @Override
   public final p3.c_2 f() {
      return FlagSettings.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return Descriptors.errorDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      FlagSettings result = this.k();
      if (!result.o()) {
         throw p3.a_2.B(result);
      }

      return result;
   }

   @Override
   public final p3.c_2 r() {
      return this.k();
   }

   @Override
   public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
      this.mergeFromStream(input, extensionRegistry);
      return this;
   }

   @Override
   public final void v(p3.c_2 other) {
      // Only a FlagSettings goes through the typed mergeFrom; other message types fall back to the
      // superclass merge.
      if (other instanceof FlagSettings) {
         FlagSettings message = (FlagSettings)other;
         this.mergeFrom(message);
      } else {
         super.v(other);
      }
   }

   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof FlagSettings) {
         FlagSettings message = (FlagSettings)other;
         this.mergeFrom(message);
      } else {
         super.v(other);
      }

      return this;
   }

   @Override
   public final void x(p3.k_2 input, Q1 extensionRegistry) {
      this.mergeFromStream(input, extensionRegistry);
   }

   public FlagSettingsBuilder(p3.b parent) {
      super(parent);
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so checked exceptions pass through
      // undeclared; the return type lets callers write throw rethrow(e).
      throw (T) thrown;
   }
}
