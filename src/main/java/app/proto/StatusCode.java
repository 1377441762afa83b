/*
 * Status codes numbered 0 to 3, plus UNRECOGNIZED for any other number. a() returns a constant's
 * number and throws for UNRECOGNIZED, so its stored -1 never comes out of a().
 */
package app.proto;

import p3.F2_2;
import p3.G2_2;

public enum StatusCode implements F2_2 {
   Success(0),
   UnknownConfiguration(1),
   LockedConfiguration(2),
   Error(3),
   UNRECOGNIZED(-1);

   public final int number;

   @Override
   public final int a() {
      if (this == UNRECOGNIZED) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      } else {
         return this.number;
      }
   }

   private StatusCode(int number) {
      this.number = number;
   }

   static {
      G2_2.a(StatusCode.class.getName());
      values();
   }
}
