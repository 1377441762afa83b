/*
 * Collects a single int field, count, and builds a CountMessage from it. A value can arrive by
 * direct assignment, through mergeFrom from another CountMessage, or through mergeFromStream
 * reading tagged input. mergeFrom and mergeFromStream set bit 1 of bitField0 whenever they store
 * count, and k() copies count into the new message only while that bit is set. a() and q() build
 * through k() and then check the result's o(). The overloads e, u_4 and x all hand their input to
 * mergeFromStream.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class CountBuilder extends U1_2 {
   /**
    * Only bit 1 is read or written in this class, and it marks count as explicitly set.
    */
   public int bitField0;
   public int count;

   /**
    * The parent-taking constructor below leaves count at the int default of 0, so both
    * constructors start from the same value.
    */
   public CountBuilder() {
      super(null);
      count = 0;
   }

   public CountBuilder(p3.b parent) {
      super(parent);
   }

   @Override
   public final f2 I() {
      f2 accessors = PathDescriptors.emptyAccessors;
      accessors.c(CountMessage.class, CountBuilder.class);
      return accessors;
   }

   /**
    * The message starts at count 0 and takes the builder's count only when bit 1 is set, so a
    * count assigned directly without setting bitField0 builds as 0. L() runs after the copy on
    * every build, including the builds the parser makes on failure.
    */
   @Override
   public final CountMessage k() {
      CountMessage result = new CountMessage(this);
      result.count = 0;
      result.memoizedIsInitialized = -1;
      int from = this.bitField0;
      if (from != 0 && (from & 1) != 0) {
         result.count = count;
      }
      L();
      return result;
   }

   /**
    * Only a nonzero count is copied: a builder holding 5 merged with a message holding 0 keeps 5,
    * while a message holding 7 replaces it and sets bit 1. The shared default instance is skipped
    * outright, so neither J nor M runs for it.
    */
   public final void mergeFrom(CountMessage other) {
      if (other == CountMessage.DEFAULT_INSTANCE) {
         return;
      }
      int otherCount = other.count;
      if (otherCount != 0) {
         count = otherCount;
         bitField0 |= 1;
         M();
      }
      J(other.d);
      M();
   }

   /**
    * Loops until input.q() returns tag 0, or a tag that is not 8 and that t().s(tag, input) does
    * not accept. Tag 8 stores input.m() into count, so a later occurrence overwrites an earlier
    * one.
    */
   public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
      try {
         boolean done = false;
         // A null registry throws NullPointerException here, before any input is consumed.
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
                        count = input.m();
                        bitField0 |= 1;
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
               // M() runs whether reading stops normally or through an exception, and the
               // exception then propagates unchanged.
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
    * Throws p3.a_2.B(result) when the built message's o() is false; q() repeats the same check and
    * returns the same kind of result.
    */
   @Override
   public final A2_2 a() {
      CountMessage result = k();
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
      return CountMessage.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return PathDescriptors.emptyDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      CountMessage result = k();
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
    * A CountMessage goes through the field-by-field mergeFrom; any other message type falls back
    * to the superclass merge.
    */
   @Override
   public final void v(p3.c_2 other) {
      if (other instanceof CountMessage) {
         mergeFrom((CountMessage) other);
      } else {
         super.v(other);
      }
   }

   /**
    * Dispatches the same way as v, then returns this so that calls can be chained.
    */
   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof CountMessage) {
         mergeFrom((CountMessage) other);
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
