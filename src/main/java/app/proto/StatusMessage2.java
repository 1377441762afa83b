/*
 * Message with two int fields, statusCode and stateNumber, existing either as the shared
 * DEFAULT_INSTANCE or as the output of StatusBuilder.k(). g() writes each field only when it
 * differs from StatusCode.Success.a() or UpdateState2.Uninitialized.a() respectively, and b()
 * counts the same fields, caching the total in c. hashCode caches its value in b in the same way.
 * getState() turns stateNumber into an UpdateState2, c() and u() produce StatusBuilders, and
 * parsing goes through the shared PARSER.
 */
package app.proto;

import fileio.FileException;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class StatusMessage2 extends h2_2 {
   public static final StatusMessage2 DEFAULT_INSTANCE;
   public static final StatusParser PARSER;
   public int statusCode;
   public int stateNumber;
   /**
    * -1 means not yet checked, 1 means initialised and 0 means not initialised; o() turns -1 into
    * 1.
    */
   public byte memoizedIsInitialized;

   static {
      G2_2.a(StatusMessage2.class.getName());
      StatusMessage2 defaultInstance = new StatusMessage2();
      defaultInstance.memoizedIsInitialized = -1;
      defaultInstance.statusCode = 0;
      defaultInstance.stateNumber = 0;
      DEFAULT_INSTANCE = defaultInstance;
      PARSER = new StatusParser();
   }

   public StatusMessage2() {}

   public StatusMessage2(U1_2 builder) {
      super(builder);
   }

   @Override
   public final f2 C() {
      f2 accessors = ApiDescriptors.nodeStateAccessors;
      accessors.c(StatusMessage2.class, StatusBuilder.class);
      return accessors;
   }

   /**
    * Numbers 0 to 3 map to Uninitialized, Stable, UpdatePending and UpdateApplied. Any other
    * number, including a negative one, yields UNRECOGNIZED: stateNumber 7 returns UNRECOGNIZED
    * rather than failing.
    */
   public final UpdateState2 getState() {
      int number = this.stateNumber;
      UpdateState2 state;
      if (number != 0) {
         if (number != 1) {
            if (number != 2) {
               if (number != 3) {
                  UpdateState2 fallback = UpdateState2.Uninitialized;
                  state = null;
               } else {
                  state = UpdateState2.UpdateApplied;
               }
            } else {
               state = UpdateState2.UpdatePending;
            }
         } else {
            state = UpdateState2.Stable;
         }
      } else {
         state = UpdateState2.Uninitialized;
      }
      return state == null ? UpdateState2.UNRECOGNIZED : state;
   }

   /**
    * The default instance yields a blank builder. Any other instance yields a builder preloaded by
    * mergeFrom, which copies only nonzero fields.
    */
   @Override
   public final StatusBuilder c() {
      StatusBuilder builder;
      if (this == DEFAULT_INSTANCE) {
         builder = new StatusBuilder();
      } else {
         builder = new StatusBuilder();
         builder.mergeFrom(this);
      }
      return builder;
   }

   /**
    * A value of -1 in c means the size is not yet computed. The field conditions mirror g(), so
    * the cached size matches the bytes g() writes, and the two must change together. Example:
    * stateNumber 0 adds nothing, because it equals Uninitialized.a().
    */
   @Override
   public final int b() {
      int size = this.c;
      if (size != -1) {
         return size;
      }
      int statusSize;
      if (statusCode != StatusCode.Success.a()) {
         statusSize = p3.l.r(1, statusCode);
      } else {
         statusSize = 0;
      }
      int fieldsSize = stateNumber != UpdateState2.Uninitialized.a() ? statusSize + p3.l.r(2, stateNumber) : statusSize;
      return this.c = d.b() + fieldsSize;
   }

   /**
    * An object of another type is left to the superclass comparison. Two StatusMessage2 objects
    * are equal when both fields and their d values match.
    */
   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof StatusMessage2)) {
         return super.equals(obj);
      }
      StatusMessage2 other = (StatusMessage2) obj;
      if (statusCode != other.statusCode) {
         return false;
      }
      if (stateNumber != other.stateNumber) {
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

   @Override
   public final void g(p3.l output) throws FileException {
      if (statusCode != StatusCode.Success.a()) {
         output.H(1, statusCode);
      }
      if (stateNumber != UpdateState2.Uninitialized.a()) {
         output.H(2, stateNumber);
      }
      d.g(output);
   }

   /**
    * The cache in b treats 0 as not computed, so a hash that comes out as exactly 0 is recomputed
    * on every call.
    */
   @Override
   public final int hashCode() {
      int hash = this.b;
      if (hash != 0) {
         return hash;
      }
      int result = (((androidx.work.u_2.j(ApiDescriptors.nodeStateDescriptor, 779, 37, 1, 53) + statusCode) * 37 + 2) * 53 + stateNumber) * 29;
      return this.b = d.hashCode() + result;
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   /**
    * No field is required here, so any state other than an explicit 0 resolves to true and is
    * memoised.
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
    * The builder gets the caller's parent, and both of its fields are reset to 0.
    */
   @Override
   public final p3.a_2 u(androidx.room.p_2 parent) {
      StatusBuilder builder = new StatusBuilder(parent);
      builder.statusCode = 0;
      builder.stateNumber = 0;
      return builder;
   }

   @Override
   public final p3.a_2 v() {
      return c();
   }
}
