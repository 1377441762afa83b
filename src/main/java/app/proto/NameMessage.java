package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * Message with one string field; the default instance holds the empty string.
 */
public final class NameMessage extends h2_2 {
   public volatile String name;
   public byte memoizedIsInitialized;
   public static final NameMessage DEFAULT_INSTANCE;
   public static final NameParser PARSER;

   @Override
   public final f2 C() {
      f2 accessorTable = Descriptors.nameAccessors;
      accessorTable.c(NameMessage.class, NameBuilder.class);
      return accessorTable;
   }

   /**
    * Returns name when it is non-null. equals, hashCode and NameBuilder.mergeFrom all read the
    * name through this method.
    */
   public final String KeyRange() {
      String cached = this.name;
      if (cached != null) {
         return cached;
      } else {
         return this.name = ((p3.j_2) (Object) cached).i();
      }
   }

   @Override
   public final NameBuilder c() {
      NameBuilder builder;
      if (this == DEFAULT_INSTANCE) {
         builder = new NameBuilder();
      } else {
         builder = new NameBuilder();
         builder.mergeFrom(this);
      }

      return builder;
   }

   @Override
   public final int b() {
      // The size is cached, with -1 until computed. A name that h2_2.D accepts adds no bytes and
      // is not written by g(); both must apply the same test.
      int size = this.c;
      if (size != -1) {
         return size;
      } else {
         int result = 0;
         if (!h2_2.D(this.name)) {
            result = h2_2.z(1, this.name);
         }

         result += this.d.b();
         this.c = result;
         return result;
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof NameMessage)) {
         return super.equals(object);
      } else {
         NameMessage other = (NameMessage)object;
         if (!this.KeyRange().equals(other.KeyRange())) {
            return false;
         } else {
            return this.d.equals(other.d);
         }
      }
   }

   @Override
   public final p3.c_2 f() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final void g(p3.l output) throws fileio.FileException {
      if (!h2_2.D(this.name)) {
         h2_2.F(output, 1, this.name);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      // 0 means not yet computed, so a real hash of 0 is recomputed on every call.
      int hash = this.b;
      if (hash != 0) {
         return hash;
      } else {
         int descriptorHash = androidx.work.u_2.j(Descriptors.nameDescriptor, 779, 37, 1, 53);
         hash = (this.KeyRange().hashCode() + descriptorHash) * 29;
         hash = this.d.hashCode() + hash;
         this.b = hash;
         return hash;
      }
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   @Override
   public final boolean o() {
      // -1 means unknown. The first call caches 1; a stored 0 would report false.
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

   @Override
   public final p3.a_2 t() {
      return DEFAULT_INSTANCE.c();
   }

   @Override
   public final p3.a_2 u(androidx.room.p_2 parent) {
      // name starts empty so that the new builder never holds null.
      NameBuilder builder = new NameBuilder(parent);
      builder.name = "";
      return builder;
   }

   @Override
   public final p3.a_2 v() {
      return this.c();
   }

   public NameMessage() {
   }

   public NameMessage(U1_2 builder) {
      super(builder);
   }

   static {
      G2_2.a(NameMessage.class.getName());
      NameMessage defaultInstance = new NameMessage();
      defaultInstance.name = "";
      defaultInstance.memoizedIsInitialized = -1;
      defaultInstance.name = "";
      DEFAULT_INSTANCE = defaultInstance;
      PARSER = new NameParser();
   }
}
