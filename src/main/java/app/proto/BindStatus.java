package app.proto;

import p3.F2_2;
import p3.G2_2;

/**
 * Result of binding or unbinding a profile, as StatusMessage carries it. Number 0 (Success) is the
 * default and is not written. UNRECOGNIZED has no wire number, and a() throws for it.
 */
public enum BindStatus implements F2_2 {
   Success(0),
   UnknownProfile(1),
   UNRECOGNIZED(-1);

   public final int number;

   static {
      G2_2.a(BindStatus.class.getName());
      values();
   }

   BindStatus(int number) {
      this.number = number;
   }

   @Override
   public final int a() {
      if (this == UNRECOGNIZED) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return number;
   }
}
