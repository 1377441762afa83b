/*
 * Collects one string note, with bit 1 of bitField0_ marking it as set, and turns it into a
 * NoteMessage. Data comes in through mergeFrom, which copies a non-empty note from another
 * message, or through readFrom, which reads tags until tag 0 or until t().s rejects a tag. k()
 * builds the message, a() and q() add an o() check on top, and the other overrides send their work
 * to these methods.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class NoteBuilder extends U1_2 {
   /**
    * Bit 1 records that note was assigned; k() copies note only when this bit is set.
    */
   public int bitField0_;
   public String note;

   public NoteBuilder() {
      super(null);
      // A builder made this way starts with "" rather than null for note.
      this.note = "";
   }

   public NoteBuilder(p3.b parent) {
      super(parent);
   }

   @Override
   public final f2 I() {
      f2 table = ProfileProtos.noteAccessorTable;
      table.c(NoteMessage.class, NoteBuilder.class);
      return table;
   }

   public final void mergeFrom(NoteMessage message) {
      // Merging the default instance does nothing, since it holds no data.
      if (message == NoteMessage.DEFAULT_INSTANCE) {
         return;
      }
      // An empty source note leaves the builder's note alone: "x" merged with "" stays "x".
      if (!message.getNote().isEmpty()) {
         this.note = message.note;
         this.bitField0_ |= 1;
         this.M();
      }

      // The source's d goes to J, followed by M() whether or not the note changed.
      this.J(message.d);
      this.M();
   }

   @Override
   public final NoteMessage k() {
      NoteMessage message = new NoteMessage(this);
      // The message starts with "", so an unset bit gives an empty note.
      message.note = "";
      message.memoizedIsInitialized = -1;
      int bits = this.bitField0_;
      if (bits != 0 && (bits & 1) != 0) {
         message.note = this.note;
      }

      this.L();
      return message;
   }

   @Override
   public final void v(p3.c_2 other) {
      if (other instanceof NoteMessage) {
         this.mergeFrom((NoteMessage) other);
      } else {
         super.v(other);
      }
   }

   public final void readFrom(p3.k_2 input, Q1 registry) {
      try {
         // A null registry throws NullPointerException here, before any input is consumed.
         registry.getClass();
         boolean done = false;

         while (!done) {
            try {
               try {
                  int tag = input.q();
                  if (tag != 0) {
                     // Tag 10 is field 1 as a length-delimited string.
                     if (tag != 10) {
                        // Tags other than 10 go to t().s; a false result stops reading.
                        if (!this.t().s(tag, input)) {
                           done = true;
                        }
                     } else {
                        // (1 << 3) | 2 = 10 is field 1 with wire type 2; a later occurrence of the
                        // field replaces an earlier one.
                        this.note = input.p();
                        this.bitField0_ |= 1;
                     }
                  } else {
                     done = true;
                  }
               } catch (o2_2 e) {
                  // An o2_2 leaves as whatever e.c() returns.
                  throw e.c();
               }
            } catch (Throwable e) {
               // M() runs on failure too, so it is called once whichever way the loop ends, and
               // fields read before the failure remain set.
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
      NoteMessage message = this.k();
      // The message from k() has memoizedIsInitialized -1, for which o() returns true, so this
      // check passes.
      if (!message.o()) {
         throw p3.a_2.B(message);
      }
      return message;
   }

   @Override
   public final z2_2 e(p3.k_2 input, Q1 registry) {
      // e, u_4 and x all call readFrom on this builder; e and u_4 return it for chaining.
      this.readFrom(input, registry);
      return this;
   }

   @Override
   public final p3.c_2 f() {
      return NoteMessage.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return ProfileProtos.noteDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      NoteMessage message = this.k();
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
      if (other instanceof NoteMessage) {
         this.mergeFrom((NoteMessage) other);
      } else {
         // Values of other types take the super.v route, as in v().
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
      // Unchecked cast to T; the method always throws and never returns.
      throw (T) thrown;
   }
}
