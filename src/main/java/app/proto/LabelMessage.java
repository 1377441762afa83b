/*
 * Holds a single string label as a message object, built by LabelBuilder.k() or taken from the
 * default made in the static block, with LabelParser as its parser. c() and u(parent) hand out
 * LabelBuilder objects, and c() seeds the builder with this message's label. The encoded size, the
 * equality test and the hash all work from the label plus the inherited d, and size and hash are
 * cached after the first computation.
 */
package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class LabelMessage extends h2_2 {
   public static final LabelMessage DEFAULT_INSTANCE;
   public static final LabelParser PARSER;
   /**
    * volatile, so a label written by one thread is seen by later reads in other threads.
    */
   public volatile String label;
   public byte memoizedIsInitialized;

   public LabelMessage(U1_2 builder) {
      super(builder);
   }

   public LabelMessage() {
   }

   @Override
   public final f2 C() {
      f2 table = TextProtos.labelAccessorTable;
      table.c(LabelMessage.class, LabelBuilder.class);
      return table;
   }

   public final String getLabel() {
      String current = this.label;
      if (current != null) {
         // A non-null stored label is returned as it stands.
         return current;
      }
      return this.label = ((p3.j_2) (Object) current).i();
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
      LabelBuilder builder = new LabelBuilder(parent);
      // The label is set to "" here so the builder starts out matching the default instance.
      builder.label = "";
      return builder;
   }

   @Override
   public final LabelBuilder c() {
      LabelBuilder builder;
      // The default instance yields a bare builder; any other message is merged in through
      // LabelBuilder.mergeFrom.
      if (this == DEFAULT_INSTANCE) {
         builder = new LabelBuilder();
      } else {
         builder = new LabelBuilder();
         builder.mergeFrom(this);
      }

      return builder;
   }

   @Override
   public final int b() {
      // c holds the cached size, and -1 means it has not been computed yet.
      int size = this.c;
      if (size != -1) {
         return size;
      }
      // Field 1 is only written when the label is not empty.
      int fieldSize = !h2_2.D(this.label) ? h2_2.z(1, this.label) : 0;
      return this.c = this.d.b() + fieldSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (!(other instanceof LabelMessage)) {
         return super.equals(other);
      }
      LabelMessage message = (LabelMessage) other;
      // Labels are compared through getLabel, and d must match as well.
      if (!this.getLabel().equals(message.getLabel())) {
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
      // Same test as in b(), so the size b() reports covers exactly what g() writes for field 1.
      if (!h2_2.D(this.label)) {
         h2_2.F(output, 1, this.label);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      // 0 means no cached hash yet; a real hash of 0 is recomputed each time.
      int hash = this.b;
      if (hash != 0) {
         return hash;
      }
      int base = androidx.work.u_2.j(TextProtos.labelDescriptor, 779, 37, 1, 53);
      // An empty label has String hash 0, so combined becomes base * 29 before d's hash is added.
      int combined = (this.getLabel().hashCode() + base) * 29;
      return this.b = this.d.hashCode() + combined;
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   @Override
   public final boolean o() {
      // -1 is the unchecked state; the first call records 1 and returns true.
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
      G2_2.a(LabelMessage.class.getName());
      LabelMessage instance = new LabelMessage();
      instance.label = "";
      instance.memoizedIsInitialized = -1;
      instance.label = "";
      DEFAULT_INSTANCE = instance;
      PARSER = new LabelParser();
   }
}
