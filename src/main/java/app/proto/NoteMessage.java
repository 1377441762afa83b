/*
 * Holds a single string note as a message object, made by NoteBuilder.k() or taken from the static
 * default, with NoteParser as its parser. c() and u(parent) hand out NoteBuilder objects, and c()
 * copies this note into the builder. Encoded size, equality and hash use the note plus the
 * inherited d, and size and hash are cached once computed.
 */
package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class NoteMessage extends h2_2 {
   public static final NoteMessage DEFAULT_INSTANCE;
   public static final NoteParser PARSER;
   /**
    * volatile, so a write to note by one thread is visible to later reads by others.
    */
   public volatile String note;
   public byte memoizedIsInitialized;

   public NoteMessage(U1_2 builder) {
      super(builder);
   }

   public NoteMessage() {
   }

   @Override
   public final f2 C() {
      f2 table = ProfileProtos.noteAccessorTable;
      table.c(NoteMessage.class, NoteBuilder.class);
      return table;
   }

   public final String getNote() {
      String current = this.note;
      if (current != null) {
         // A non-null stored note is returned as it stands.
         return current;
      }
      return this.note = ((p3.j_2) (Object) current).i();
   }

   @Override
   public final p3.a_2 t() {
      return DEFAULT_INSTANCE.c();
   }

   @Override
   public final p3.a_2 v() {
      return this.c();
   }

   @Override
   public final p3.a_2 u(androidx.room.p_2 parent) {
      NoteBuilder builder = new NoteBuilder(parent);
      // Starts the builder's note at "", the default instance's value.
      builder.note = "";
      return builder;
   }

   @Override
   public final NoteBuilder c() {
      NoteBuilder builder;
      // The default yields an empty builder; other messages are merged into the new builder.
      if (this == DEFAULT_INSTANCE) {
         builder = new NoteBuilder();
      } else {
         builder = new NoteBuilder();
         builder.mergeFrom(this);
      }

      return builder;
   }

   @Override
   public final int b() {
      // -1 in c means the size is still to be worked out; after that the cached value is returned.
      int size = this.c;
      if (size != -1) {
         return size;
      }
      // Field 1 is only written when the note is not empty.
      int fieldSize = !h2_2.D(this.note) ? h2_2.z(1, this.note) : 0;
      return this.c = this.d.b() + fieldSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (!(other instanceof NoteMessage)) {
         return super.equals(other);
      }
      NoteMessage message = (NoteMessage) other;
      // Equal only when notes match via getNote and d matches.
      if (!this.getNote().equals(message.getNote())) {
         return false;
      }
      if (!this.d.equals(message.d)) {
         return false;
      }
      return true;
   }

   @Override
   public final p3.c_2 f() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final void g(p3.l output) throws fileio.FileException {
      // Matches the test in b(), so b()'s size covers what is written here.
      if (!h2_2.D(this.note)) {
         h2_2.F(output, 1, this.note);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      // A zero in b means not yet hashed, so a true hash of 0 is recomputed on each call.
      int hash = this.b;
      if (hash != 0) {
         return hash;
      }
      int base = androidx.work.u_2.j(ProfileProtos.noteDescriptor, 779, 37, 1, 53);
      // For example, a base of 10 and a note hash of 5 give (5 + 10) * 29 = 435, and d's hash is
      // then added.
      int combined = (this.getNote().hashCode() + base) * 29;
      return this.b = this.d.hashCode() + combined;
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   @Override
   public final boolean o() {
      // -1 is unchecked; the first call stores 1 and returns true.
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
         return true;
      } else if (initialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   static {
      G2_2.a(NoteMessage.class.getName());
      NoteMessage instance = new NoteMessage();
      instance.note = "";
      instance.memoizedIsInitialized = -1;
      instance.note = "";
      DEFAULT_INSTANCE = instance;
      PARSER = new NoteParser();
   }
}
