/*
 * Collects two int fields, statusCode and stateNumber, and builds a StatusMessage2 from them.
 * mergeFrom, which copies another message's nonzero fields, and mergeFromStream, which reads tags
 * 8 and 16, both record each stored field in bitField0. k() copies a field into the result only
 * when its bit is set. a() and q() build and then check the result. e, u_4 and x delegate to
 * mergeFromStream, and v and w dispatch on the message type.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class StatusBuilder extends U1_2 {
   /**
    * Bit 1 marks statusCode as set and bit 2 marks stateNumber; a field whose bit is clear builds
    * as 0.
    */
   public int bitField0;
   public int statusCode;
   public int stateNumber;

   public StatusBuilder() {
      super(null);
      statusCode = 0;
      stateNumber = 0;
   }

   public StatusBuilder(p3.b parent) {
      super(parent);
   }

   @Override
   public final f2 I() {
      f2 accessors = ApiDescriptors.nodeStateAccessors;
      accessors.c(StatusMessage2.class, StatusBuilder.class);
      return accessors;
   }

   /**
    * Both fields start at 0, and each is overwritten only when its own bit is set. Example: with
    * bitField0 = 2, statusCode 4 and stateNumber 3, the built message has statusCode 0 and
    * stateNumber 3. L() runs after every build.
    */
   @Override
   public final StatusMessage2 k() {
      StatusMessage2 result = new StatusMessage2(this);
      result.statusCode = 0;
      result.stateNumber = 0;
      result.memoizedIsInitialized = -1;
      int from = this.bitField0;
      if (from != 0) {
         if ((from & 1) != 0) {
            result.statusCode = statusCode;
         }
         if ((from & 2) != 0) {
            result.stateNumber = stateNumber;
         }
      }
      L();
      return result;
   }

   /**
    * Zero fields in the source never overwrite: a builder holding statusCode 5 and stateNumber 1,
    * merged with a message holding 0 and 3, ends up with 5 and 3 and bits 1 and 2 set. The shared
    * default instance is skipped before J or M can run.
    */
   public final void mergeFrom(StatusMessage2 other) {
      if (other == StatusMessage2.DEFAULT_INSTANCE) {
         return;
      }
      int otherStatusCode = other.statusCode;
      if (otherStatusCode != 0) {
         statusCode = otherStatusCode;
         this.bitField0 |= 1;
         M();
      }
      int otherStateNumber = other.stateNumber;
      if (otherStateNumber != 0) {
         stateNumber = otherStateNumber;
         this.bitField0 |= 2;
         M();
      }
      J(other.d);
      M();
   }

   /**
    * Tag 8 fills statusCode and tag 16 fills stateNumber, both read through input.m(). A repeated
    * tag overwrites the earlier value. The loop stops on tag 0, or on any other tag that
    * t().s(tag, input) does not accept.
    */
   public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
      try {
         boolean done = false;
         // A null registry fails here with NullPointerException, before anything is read.
         extensionRegistry.getClass();
         // Reads tagged fields until the end tag or an unhandled field.
         while (!done) {
            try {
               try {
                  if (false) {
                     throw (o2_2) null;
                  }
                  int tag = input.q();
                  if (tag != 0) {
                     if (tag == 8) {
                        statusCode = input.m();
                        bitField0 |= 1;
                        continue;
                     }
                     if (tag == 16) {
                        stateNumber = input.m();
                        bitField0 |= 2;
                        continue;
                     }
                     if (t().s(tag, input)) {
                        continue;
                     }
                  }
                  done = true;
               } catch (o2_2 e) {
                  throw e.c();
               }
            } catch (Throwable e) {
               // M() runs on both the failing and the normal exit, so the builder gets the same
               // follow-up however reading ends.
               M();
               throw e;
            }
         }
         M();
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * StatusMessage2.o() returns false only when memoizedIsInitialized is 0, and k() leaves it at
    * -1, so a message built here passes this check.
    */
   @Override
   public final A2_2 a() {
      StatusMessage2 result = k();
      if (!result.o()) {
         throw p3.a_2.B(result);
      }
      return result;
   }

   @Override
   public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
      mergeFromStream(input, extensionRegistry);
      return this;
   }

   @Override
   public final p3.c_2 f() {
      return StatusMessage2.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return ApiDescriptors.nodeStateDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      StatusMessage2 result = k();
      if (!result.o()) {
         throw p3.a_2.B(result);
      }
      return result;
   }

   @Override
   public final p3.c_2 r() {
      return k();
   }

   @Override
   public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
      mergeFromStream(input, extensionRegistry);
      return this;
   }

   /**
    * A StatusMessage2 merges field by field; any other message type is handed to the superclass
    * merge.
    */
   @Override
   public final void v(p3.c_2 other) {
      if (other instanceof StatusMessage2) {
         mergeFrom((StatusMessage2) other);
      } else {
         super.v(other);
      }
   }

   /**
    * Same dispatch as v, returning this for chaining.
    */
   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof StatusMessage2) {
         mergeFrom((StatusMessage2) other);
      } else {
         super.v(other);
      }
      return this;
   }

   @Override
   public final void x(p3.k_2 input, Q1 extensionRegistry) {
      mergeFromStream(input, extensionRegistry);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
