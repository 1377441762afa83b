/*
 * Lists the states that StatusMessage2.getState() returns, each carrying the number stored in
 * stateNumber. UNRECOGNIZED stands for any number outside 0 to 3.
 */
package app.proto;

import p3.F2_2;
import p3.G2_2;

public enum UpdateState2 implements F2_2 {
   Uninitialized(0),
   Stable(1),
   UpdatePending(2),
   UpdateApplied(3),
   UNRECOGNIZED(-1);

   public final int number;

   static {
      G2_2.a(UpdateState2.class.getName());
      values();
   }

   UpdateState2(int number) {
      this.number = number;
   }

   /**
    * Calling this on UNRECOGNIZED throws IllegalArgumentException, so a state obtained from an
    * unknown number cannot be turned back into a number.
    */
   @Override
   public final int a() {
      if (this == UNRECOGNIZED) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return number;
   }
}
