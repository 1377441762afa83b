package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class TitleMessage extends h2_2 {
   public static final TitleMessage DEFAULT_INSTANCE;
   public static final TextParser PARSER;
   public volatile String title;
   public byte memoizedIsInitialized;

   public TitleMessage(U1_2 builder) {
      super(builder);
   }

   public TitleMessage() {
   }

   @Override
   public final f2 C() {
      f2 table = TextProtos.titleAccessorTable;
      table.c(TitleMessage.class, TextBuilder.class);
      return table;
   }

   public final String getTitle() {
      String current = this.title;
      if (current != null) {
         return current;
      }
      return this.title = ((p3.j_2) (Object) current).i();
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
      TextBuilder builder = new TextBuilder(parent);
      builder.title = "";
      return builder;
   }

   @Override
   public final TextBuilder c() {
      TextBuilder builder;
      if (this == DEFAULT_INSTANCE) {
         builder = new TextBuilder();
      } else {
         builder = new TextBuilder();
         builder.mergeFrom(this);
      }

      return builder;
   }

   @Override
   public final int b() {
      int size = this.c;
      if (size != -1) {
         return size;
      }
      // Field 1 is only written when the title is not empty.
      int fieldSize = !h2_2.D(this.title) ? h2_2.z(1, this.title) : 0;
      return this.c = this.d.b() + fieldSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (!(other instanceof TitleMessage)) {
         return super.equals(other);
      }
      TitleMessage message = (TitleMessage) other;
      if (!this.getTitle().equals(message.getTitle())) {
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
      if (!h2_2.D(this.title)) {
         h2_2.F(output, 1, this.title);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      int hash = this.b;
      if (hash != 0) {
         return hash;
      }
      int base = androidx.work.u_2.j(TextProtos.titleDescriptor, 779, 37, 1, 53);
      int combined = (this.getTitle().hashCode() + base) * 29;
      return this.b = this.d.hashCode() + combined;
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   @Override
   public final boolean o() {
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
      G2_2.a(TitleMessage.class.getName());
      TitleMessage instance = new TitleMessage();
      instance.title = "";
      instance.memoizedIsInitialized = -1;
      instance.title = "";
      DEFAULT_INSTANCE = instance;
      PARSER = new TextParser();
   }
}
