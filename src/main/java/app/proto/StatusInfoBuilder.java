/*
 * Mutable builder for StatusInfo2 that gathers a status number and a long value from merges or
 * from an encoded stream and produces a new StatusInfo2 in k(). In bitField, bit 1 marks status as
 * set and bit 2 marks value. k() starts both at 0 and copies only the fields whose bit is on. a()
 * and q() build and then reject a result whose o() is false, while r() returns k() directly. The
 * stream entry points e, u_4 and x all go through mergeFromStream.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class StatusInfoBuilder extends U1_2 {
   /**
    * For example, bitField 2 makes k() copy value while status stays 0; bitField 3 copies both.
    */
   public int bitField;
   public long value;
   public int status;

   public StatusInfoBuilder() {
      super(null);
      this.status = 0;
   }

   @Override
   public final f2 I() {
      f2 accessorTable = StatusDescriptors.resultSetAccessors;
      accessorTable.c(StatusInfo2.class, StatusInfoBuilder.class);
      return accessorTable;
   }

   @Override
   public final StatusInfo2 k() {
      StatusInfo2 result = new StatusInfo2(this);
      // Defaults are set first, so any field whose bit is clear ends up as 0.
      result.status = 0;
      result.value = 0L;
      result.memoizedIsInitialized = -1;
      int bits = this.bitField;
      if (bits != 0) {
         if ((bits & 1) != 0) {
            result.status = this.status;
         }

         if ((bits & 2) != 0) {
            result.value = this.value;
         }
      }

      this.L();
      return result;
   }

   public final void mergeFrom(StatusInfo2 other) {
      if (other != StatusInfo2.DEFAULT_INSTANCE) {
         int otherStatus = other.status;
         // Zero counts as absent: a 0 status or value in other never overwrites what this builder
         // holds, and each non-zero field sets only its own bit.
         if (otherStatus != 0) {
            this.status = otherStatus;
            this.bitField |= 1;
            this.M();
         }

         long otherValue = other.value;
         if (otherValue != 0L) {
            this.value = otherValue;
            this.bitField |= 2;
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
                  if (false) {
                     throw (o2_2) null;
                  }

                  // Tag 8 reads the status as an int with m(), and tag 16 reads the value as a
                  // long with n(). Tag 0 ends the loop, and other tags go to t().s, whose false
                  // result ends it too. A repeated tag overwrites the earlier value.
                  int tag = input.q();
                  if (tag != 0) {
                     if (tag != 8) {
                        if (tag == 16) {
                           this.value = input.n();
                           this.bitField |= 2;
                           continue;
                        }

                        if (this.t().s(tag, input)) {
                           continue;
                        }

                        done = 1;
                        continue;
                     }

                     this.status = input.m();
                     this.bitField |= 1;
                     continue;
                  }

                  done = 1;
               } catch (o2_2 e) {
                  // An o2_2 from reading is replaced by the result of its c() before leaving.
                  throw e.c();
               }
            } catch (Throwable e) {
               // M runs on failure as well, matching the normal exit after the loop.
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
      StatusInfo2 result = this.k();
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
      return StatusInfo2.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return StatusDescriptors.resultSetDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      StatusInfo2 result = this.k();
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
      // Only StatusInfo2 uses the typed mergeFrom; other message types fall back to the superclass
      // merge.
      if (other instanceof StatusInfo2) {
         StatusInfo2 message = (StatusInfo2)other;
         this.mergeFrom(message);
      } else {
         super.v(other);
      }
   }

   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof StatusInfo2) {
         StatusInfo2 message = (StatusInfo2)other;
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

   public StatusInfoBuilder(p3.b parent) {
      super(parent);
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so checked exceptions leave without
      // being declared; the return type lets callers write throw rethrow(e).
      throw (T) thrown;
   }
}
