/*
 * Collects one string, text, and builds a TitleMessage whose title takes its value. Text arrives
 * through mergeFrom, which copies a non-empty title, or through mergeFromStream, which reads tag
 * 10 with input.p(). Both paths set bit 1 of bitField0. k() copies text only while that bit is set
 * and otherwise leaves the title as the empty string. The remaining overrides route to these
 * paths.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class TextBuilder extends U1_2 {
   public int bitField0;
   public String text;

   /**
    * Only this constructor sets text to the empty string. The parent-taking one leaves it null
    * until something assigns it, and k() ignores that null while bit 1 is clear.
    */
   public TextBuilder() {
      super(null);
      text = "";
   }

   public TextBuilder(p3.b parent) {
      super(parent);
   }

   @Override
   public final f2 I() {
      f2 accessors = ApiDescriptors.configurationIdAccessors;
      accessors.c(TitleMessage.class, TextBuilder.class);
      return accessors;
   }

   /**
    * The copy depends on the bit, not on the field's content: with bitField0 0 and text "abc", the
    * title still builds as the empty string.
    */
   @Override
   public final TitleMessage k() {
      TitleMessage result = new TitleMessage(this);
      result.title = "";
      result.memoizedIsInitialized = -1;
      int from = this.bitField0;
      if (from != 0 && (from & 1) != 0) {
         result.title = text;
      }
      L();
      return result;
   }

   /**
    * An empty title is never copied, so merging a message whose title is empty into a builder
    * holding "abc" keeps "abc". The shared default instance is skipped entirely.
    */
   public final void mergeFrom(TitleMessage other) {
      if (other == TitleMessage.DEFAULT_INSTANCE) {
         return;
      }
      if (!other.getTitle().isEmpty()) {
         text = other.title;
         bitField0 |= 1;
         M();
      }
      J(other.d);
      M();
   }

   /**
    * Tag 10 stores the string from input.p() and sets bit 1, and a repeated tag replaces the
    * earlier text. Reading ends on tag 0, or on any other tag that t().s(tag, input) does not
    * accept.
    */
   public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
      try {
         boolean done = false;
         // Fails with NullPointerException for a null registry before reading.
         extensionRegistry.getClass();
         // Reads tagged fields until the end tag or an unhandled field.
         while (!done) {
            try {
               try {
                  int tag = input.q();
                  if (tag != 0) {
                     if (tag == 10) {
                        text = input.p();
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
               // M() runs on both the exceptional and the normal exit.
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
    * Builds through k(), then throws p3.a_2.B(result) if the message's o() is false; q() performs
    * the same check.
    */
   @Override
   public final A2_2 a() {
      TitleMessage result = k();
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
      return TitleMessage.DEFAULT_INSTANCE;
   }

   @Override
   public final q1_2 j() {
      return ApiDescriptors.configurationIdDescriptor;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final p3.c_2 q() {
      TitleMessage result = k();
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
    * A TitleMessage merges through mergeFrom; other message types go to the superclass merge.
    */
   @Override
   public final void v(p3.c_2 other) {
      if (other instanceof TitleMessage) {
         mergeFrom((TitleMessage) other);
      } else {
         super.v(other);
      }
   }

   /**
    * Same dispatch as v, returning this for chaining.
    */
   @Override
   public final p3.a_2 w(p3.c_2 other) {
      if (other instanceof TitleMessage) {
         mergeFrom((TitleMessage) other);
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
