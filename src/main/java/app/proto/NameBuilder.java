/*
 * Mutable builder for NameMessage that collects one string from merges or from an encoded stream
 * and turns it into a new NameMessage in k(). Bit 1 of bitField marks the name as set. k() starts
 * the result at the empty string and copies the name only when that bit is on. q() delegates to
 * a(), so both reject a result whose o() is false, while r() returns k() without that check.
 */
package app.proto;

import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class NameBuilder extends U1_2 {
   public int bitField;
   public String name;

   public NameBuilder() {
      super(null);
      // The no-argument constructor starts the name empty; the parent constructor does not set it,
      // which is why NameMessage.u assigns "" after creating one.
      this.name = "";
   }

   @Override
   public final f2 I() {
      f2 accessorTable = Descriptors.rootAccessorTable;
      accessorTable.c(NameMessage.class, NameBuilder.class);
      return accessorTable;
   }

   @Override
   public final NameMessage a() {
      NameMessage result = this.k();
      if (!result.o()) {
         throw p3.a_2.B(result);
      }

      return result;
   }

   @Override
   public final NameMessage k() {
      NameMessage result = new NameMessage(this);
      result.name = "";
      result.memoizedIsInitialized = -1;
      int bits = this.bitField;
      if (bits != 0) {
         if ((bits & 1) != 0) {
            result.name = this.name;
         }
      }

      this.L();
      return result;
   }

   public final void mergeFrom(NameMessage other) {
      if (other != NameMessage.DEFAULT_INSTANCE) {
         // Only a non-empty name is copied, so merging a message whose name is empty keeps this
         // builder's current name.
         if (!other.KeyRange().isEmpty()) {
            this.name = other.name;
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
         // read.
         extensionRegistry.getClass();

         while (done == 0) {
            try {
               try {
                  // Tag 10 is read as the name with p(), and tag 0 ends parsing. Other tags are
                  // offered to t().s, and a false result stops the loop; a repeated tag 10
                  // overwrites the earlier name.
                  int tag = input.q();
                  if (tag != 0) {
                     if (tag != 10) {
                        if (this.t().s(tag, input)) {
                           continue;
                        }

                        done = 1;
                        continue;
                     }

                     this.name = input.p();
                     this.bitField |= 1;
                     continue;
                  }

                  done = 1;
               } catch (o2_2 e) {
                  throw e.c();
               }
            } catch (Throwable e) {
               // M runs on the failure path too, matching the normal exit below.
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
   public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
      this.mergeFromStream(input, extensionRegistry);
      return this;
   }

   @Override
   public final p3.c_2 f() {
      return NameMessage.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return Descriptors.rootDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      // Going through a() gives q() the same o() check that a() applies.
      return this.a();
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
      // Other message types fall back to the superclass merge instead of the typed mergeFrom.
      if (other instanceof NameMessage) {
         NameMessage message = (NameMessage)other;
         this.mergeFrom(message);
      } else {
         super.v(other);
      }
   }

   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof NameMessage) {
         NameMessage message = (NameMessage)other;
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

   public NameBuilder(p3.b parent) {
      super(parent);
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
