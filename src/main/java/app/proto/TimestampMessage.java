/*
 * Message holding a single long timestamp, existing as the shared DEFAULT_INSTANCE or as the
 * output of TimestampBuilder.k(). g() writes field 1 only for a nonzero timestamp, and b() sizes
 * it under the same condition, caching the total in c. hashCode caches its value in b. c() and u()
 * create TimestampBuilders, and PARSER reads the message back from input.
 */
package app.proto;

import fileio.FileException;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

public final class TimestampMessage extends h2_2 {
   public static final TimestampMessage DEFAULT_INSTANCE;
   public static final TimestampParser PARSER;
   public long timestamp;
   /**
    * -1 means not yet checked, 1 means initialised and 0 means not; o() turns -1 into 1.
    */
   public byte memoizedIsInitialized;

   static {
      G2_2.a(TimestampMessage.class.getName());
      TimestampMessage defaultInstance = new TimestampMessage();
      defaultInstance.timestamp = 0L;
      defaultInstance.memoizedIsInitialized = -1;
      DEFAULT_INSTANCE = defaultInstance;
      PARSER = new TimestampParser();
   }

   public TimestampMessage() {}

   public TimestampMessage(U1_2 builder) {
      super(builder);
   }

   @Override
   public final f2 C() {
      f2 accessors = ApiDescriptors.resultAckAccessors;
      accessors.c(TimestampMessage.class, TimestampBuilder.class);
      return accessors;
   }

   /**
    * Both branches build with a null parent; only a non-default instance has its timestamp merged
    * in, and only when that value is nonzero.
    */
   @Override
   public final TimestampBuilder c() {
      TimestampBuilder builder;
      if (this == DEFAULT_INSTANCE) {
         builder = new TimestampBuilder(null);
      } else {
         builder = new TimestampBuilder(null);
         builder.mergeFrom(this);
      }
      return builder;
   }

   /**
    * -1 in c marks an uncomputed size. A nonzero timestamp adds p3.l.w(1) for the tag and
    * p3.l.z(value) for the value, and d.b() is added in every case. This has to stay in step with
    * g().
    */
   @Override
   public final int b() {
      int size = this.c;
      if (size != -1) {
         return size;
      }
      long value = this.timestamp;
      int fieldSize;
      if (value != 0L) {
         int tagSize = p3.l.w(1);
         fieldSize = p3.l.z(value) + tagSize;
      } else {
         fieldSize = 0;
      }
      return this.c = d.b() + fieldSize;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof TimestampMessage)) {
         return super.equals(obj);
      }
      TimestampMessage other = (TimestampMessage) obj;
      if (timestamp != other.timestamp) {
         return false;
      }
      if (!d.equals(other.d)) {
         return false;
      }
      return true;
   }

   @Override
   public final p3.c_2 f() {
      return DEFAULT_INSTANCE;
   }

   /**
    * A timestamp of 0 writes nothing for field 1, so after a round trip it reads back as the
    * builder's default of 0.
    */
   @Override
   public final void g(p3.l output) throws FileException {
      long value = this.timestamp;
      if (value != 0L) {
         output.O(1, value);
      }
      d.g(output);
   }

   /**
    * A cached 0 counts as not computed, so a hash of exactly 0 is recomputed on each call.
    */
   @Override
   public final int hashCode() {
      int hash = this.b;
      if (hash != 0) {
         return hash;
      }
      int descriptorHash = androidx.work.u_2.j(ApiDescriptors.resultAckDescriptor, 779, 37, 1, 53);
      int result = (m2_2.b(timestamp) + descriptorHash) * 29;
      return this.b = d.hashCode() + result;
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   /**
    * No field is required, so any state other than an explicit 0 resolves to true and is memoised.
    */
   @Override
   public final boolean o() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
         return true;
      }
      if (initialized == 0) {
         return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
   }

   @Override
   public final p3.a_2 t() {
      return DEFAULT_INSTANCE.c();
   }

   /**
    * Unlike StatusMessage2.u, no field is reset here; the builder's timestamp already starts at 0.
    */
   @Override
   public final p3.a_2 u(androidx.room.p_2 parent) {
      return new TimestampBuilder(parent);
   }

   @Override
   public final p3.a_2 v() {
      return c();
   }
}
