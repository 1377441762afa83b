/*
 * Builds NameLabel messages from two strings, key going to name and value going to label, with
 * bits 1 and 2 of bitField0_ recording which were set. mergeFrom copies each non-empty string from
 * an existing NameLabel, and readFrom decodes tags 10 and 18 until tag 0 or a tag t().s rejects.
 * k() creates the message and copies only the flagged strings, a() and q() add an o() check, and
 * the other overrides route to these methods.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class PairBuilder extends U1_2 {
   /**
    * Bit 1 is set when key is assigned and bit 2 when value is; k() uses them to choose what to
    * copy.
    */
   public int bitField0_;
   public String key;
   /**
    * Becomes the message's label field in k().
    */
   public String value;

   public PairBuilder() {
      super(null);
      // Builders made this way start with both strings at "", never null.
      this.key = "";
      this.value = "";
   }

   public PairBuilder(p3.b parent) {
      super(parent);
   }

   @Override
   public final f2 I() {
      f2 table = TextProtos.nameLabelAccessorTable;
      table.c(NameLabel.class, PairBuilder.class);
      return table;
   }

   public final void mergeFrom(NameLabel message) {
      // The default NameLabel has no data, so merging it changes nothing.
      if (message == NameLabel.defaultInstance) {
         return;
      }
      // Each string is merged on its own: a source with name "n" and label "" updates key and sets
      // bit 1 only, leaving value as it was.
      if (!message.getName().isEmpty()) {
         this.key = message.name;
         this.bitField0_ |= 1;
         this.M();
      }

      if (!message.getLabel().isEmpty()) {
         this.value = message.label;
         this.bitField0_ |= 2;
         this.M();
      }

      // The source's d goes to J, then M() runs regardless of which strings were copied.
      this.J(message.d);
      this.M();
   }

   @Override
   public final NameLabel k() {
      NameLabel message = new NameLabel(this);
      // Both strings start at "", so an unset bit leaves the matching field empty.
      message.name = "";
      message.label = "";
      message.memoizedIsInitialized = -1;
      int bits = this.bitField0_;
      // With bits = 3 both strings are copied, with bits = 2 only label is, and with 0 neither.
      if (bits != 0) {
         if ((bits & 1) != 0) {
            message.name = this.key;
         }

         if ((bits & 2) != 0) {
            message.label = this.value;
         }
      }

      this.L();
      return message;
   }

   @Override
   public final void v(p3.c_2 other) {
      if (other instanceof NameLabel) {
         this.mergeFrom((NameLabel) other);
      } else {
         super.v(other);
      }
   }

   public final void readFrom(p3.k_2 input, Q1 registry) {
      try {
         // getClass throws NullPointerException on a null registry before any reading.
         registry.getClass();
         boolean done = false;

         while (!done) {
            try {
               try {
                  int tag = input.q();
                  if (tag != 0) {
                     // Tags 10 and 18 are fields 1 and 2 as length-delimited strings.
                     if (tag != 10) {
                        if (tag != 18) {
                           // Tags other than 10 and 18 go to t().s; a false result ends the loop.
                           if (!this.t().s(tag, input)) {
                              done = true;
                           }
                        } else {
                           // (2 << 3) | 2 = 18 is field 2 with wire type 2; the last occurrence
                           // wins.
                           this.value = input.p();
                           this.bitField0_ |= 2;
                        }
                     } else {
                        // (1 << 3) | 2 = 10 is field 1; its string becomes key, replacing any
                        // earlier one.
                        this.key = input.p();
                        this.bitField0_ |= 1;
                     }
                  } else {
                     done = true;
                  }
               } catch (o2_2 e) {
                  // An o2_2 leaves as the result of e.c().
                  throw e.c();
               }
            } catch (Throwable e) {
               // M() runs on the failure path as well as after the loop, so it is called once
               // however reading ends; strings read before a failure are kept.
               this.M();
               throw e;
            }
         }

         this.M();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final A2_2 a() {
      NameLabel message = this.k();
      // k() leaves memoizedIsInitialized at -1, for which o() returns true, so messages built here
      // pass.
      if (!message.o()) {
         throw p3.a_2.B(message);
      }
      return message;
   }

   @Override
   public final z2_2 e(p3.k_2 input, Q1 registry) {
      // e, u_4 and x all read through readFrom into this builder; e and u_4 return it for
      // chaining.
      this.readFrom(input, registry);
      return this;
   }

   @Override
   public final p3.c_2 f() {
      return NameLabel.defaultInstance;
   }

   @Override
   public final q1_2 j() {
      return TextProtos.nameLabelDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      NameLabel message = this.k();
      if (!message.o()) {
         throw p3.a_2.B(message);
      }
      return message;
   }

   @Override
   public final p3.c_2 r() {
      return this.k();
   }

   @Override
   public final p3.a_2 u_4(p3.k_2 input, Q1 registry) {
      this.readFrom(input, registry);
      return this;
   }

   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof NameLabel) {
         this.mergeFrom((NameLabel) other);
      } else {
         // Values of other types go to super.v, as in v().
         super.v(other);
      }

      return this;
   }

   @Override
   public final void x(p3.k_2 input, Q1 registry) {
      this.readFrom(input, registry);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Unchecked cast to T so the throwable leaves unchanged; the method never returns.
      throw (T) thrown;
   }
}
