/*
 * Holds a status number and a long value, with a shared default instance and a parser. It can
 * compute its encoded size, write itself, and compare and hash itself. The status is kept as a raw
 * int, so numbers without a StatusCode constant survive; getStatus maps it and returns
 * UNRECOGNIZED for anything else. Fields at zero are left out of both size and output.
 * StatusInfoBuilder creates the instances and is what c() and u() return.
 */
package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

public final class StatusInfo2 extends h2_2 {
   /**
    * Raw status number; it may hold values outside 0 to 3, which getStatus reports as
    * UNRECOGNIZED.
    */
   public int status;
   public long value;
   public byte memoizedIsInitialized;
   public static final StatusInfo2 DEFAULT_INSTANCE;
   public static final StatusInfoParser PARSER;

   @Override
   public final f2 C() {
      f2 accessorTable = StatusDescriptors.resultSetAccessors;
      accessorTable.c(StatusInfo2.class, StatusInfoBuilder.class);
      return accessorTable;
   }

   public final StatusCode getStatus() {
      int status = this.status;
      StatusCode code;
      if (status == 0) {
         code = StatusCode.Success;
      } else if (status == 1) {
         code = StatusCode.UnknownConfiguration;
      } else if (status == 2) {
         code = StatusCode.LockedConfiguration;
      } else if (status == 3) {
         code = StatusCode.Error;
      } else {
         code = null;
      }

      // For example, status 5 matches no branch, so code stays null and UNRECOGNIZED is returned
      // instead of null.
      return code == null ? StatusCode.UNRECOGNIZED : code;
   }

   @Override
   public final StatusInfoBuilder c() {
      StatusInfoBuilder builder;
      if (this == DEFAULT_INSTANCE) {
         builder = new StatusInfoBuilder();
      } else {
         builder = new StatusInfoBuilder();
         builder.mergeFrom(this);
      }

      return builder;
   }

   @Override
   public final int b() {
      int size = this.c;
      if (size != -1) {
         return size;
      } else {
         int result = 0;
         // StatusCode.Success.a() is 0, so status 0 adds nothing. g uses the same tests, so the
         // size matches what g writes; for example, status 3 with value 0 counts field 1 only.
         if (this.status != StatusCode.Success.a()) {
            result = p3.l.r(1, this.status);
         }

         long value = this.value;
         if (value != 0L) {
            result += p3.l.y(2, value);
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
      } else if (!(object instanceof StatusInfo2)) {
         return super.equals(object);
      } else {
         StatusInfo2 other = (StatusInfo2)object;
         // The raw ints are compared, so unrecognized numbers such as 5 and 6 are unequal even
         // though both map to UNRECOGNIZED.
         if (this.status != other.status) {
            return false;
         } else if (this.value != other.value) {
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
      if (this.status != StatusCode.Success.a()) {
         output.H(1, this.status);
      }

      long value = this.value;
      if (value != 0L) {
         output.O(2, value);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      int hash = this.b;
      if (hash != 0) {
         return hash;
      } else {
         // The status is added to the descriptor-derived value, then multiplied by 37, increased
         // by 2 and multiplied by 53. The value's hash from m2_2.b is added and the total is
         // multiplied by 29 before d's hash is added. 0 in b means no stored hash.
         hash = ((androidx.work.u_2.j(StatusDescriptors.resultSetDescriptor, 779, 37, 1, 53) + this.status) * 37 + 2) * 53;
         hash = (m2_2.b(this.value) + hash) * 29;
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
      // -1 becomes 1 on the first call; only a stored 0 yields false.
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
      StatusInfoBuilder builder = new StatusInfoBuilder(parent);
      // The parent constructor leaves status unset, so it is set to 0 here to match the default
      // instance.
      builder.status = 0;
      return builder;
   }

   @Override
   public final p3.a_2 v() {
      return this.c();
   }

   public StatusInfo2() {
   }

   public StatusInfo2(U1_2 builder) {
      super(builder);
   }

   static {
      G2_2.a(StatusInfo2.class.getName());
      StatusInfo2 defaultInstance = new StatusInfo2();
      defaultInstance.value = 0L;
      defaultInstance.memoizedIsInitialized = -1;
      defaultInstance.status = 0;
      DEFAULT_INSTANCE = defaultInstance;
      PARSER = new StatusInfoParser();
   }
}
