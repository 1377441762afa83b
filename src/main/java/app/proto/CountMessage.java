package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class CountMessage extends h2_2 {
   public static final CountMessage DEFAULT_INSTANCE;
   public static final CountParser PARSER;
   public int count;
   public byte memoizedIsInitialized;

   public CountMessage(U1_2 builder) {
      super(builder);
   }

   public CountMessage() {
   }

   @Override
   public final f2 C() {
      f2 table = ProfileProtos.countAccessorTable;
      table.c(CountMessage.class, CountBuilder.class);
      return table;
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
      CountBuilder builder = new CountBuilder(parent);
      builder.count = 0;
      return builder;
   }

   @Override
   public final CountBuilder c() {
      CountBuilder builder;
      if (this == DEFAULT_INSTANCE) {
         builder = new CountBuilder();
      } else {
         builder = new CountBuilder();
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
      // Field 1 is only written when it differs from the Profile value.
      int fieldSize = this.count != ProfileType.Profile.getNumber() ? p3.l.r(1, this.count) : 0;
      return this.c = this.d.b() + fieldSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (!(other instanceof CountMessage)) {
         return super.equals(other);
      }
      CountMessage message = (CountMessage) other;
      if (this.count != message.count) {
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
      if (this.count != ProfileType.Profile.getNumber()) {
         output.H(1, this.count);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      int hash = this.b;
      if (hash != 0) {
         return hash;
      }
      int combined = (androidx.work.u_2.j(ProfileProtos.countDescriptor, 779, 37, 1, 53) + this.count) * 29;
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
      G2_2.a(CountMessage.class.getName());
      CountMessage instance = new CountMessage();
      instance.memoizedIsInitialized = -1;
      instance.count = 0;
      DEFAULT_INSTANCE = instance;
      PARSER = new CountParser();
   }
}
