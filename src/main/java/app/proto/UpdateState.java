package app.proto;

import p3.F2_2;
import p3.G2_2;

/**
 * Key update state as UpdateStatus carries it. Number 0 (None) is the default and is not written.
 * UNRECOGNIZED has no wire number, and a() throws for it.
 */
public enum UpdateState implements F2_2 {
   None(0),
   NeedUpdate(1),
   ProcessUpdating(2),
   Stable(3),
   UpdateFailed(4),
   UNRECOGNIZED(-1);

   public final int number;

   static {
      G2_2.a(UpdateState.class.getName());
      values();
   }

   UpdateState(int number) {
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
