package app.proto;

import p3.F2_2;
import p3.G2_2;

/**
 * Which directory of the core CountMessage asks for. Number 0 (Profile) is the default, so
 * CountMessage does not write it. UNRECOGNIZED has no wire number, and a() throws for it.
 */
public enum PathType implements F2_2 {
   Profile(0),
   Data(1),
   UNRECOGNIZED(-1);

   public final int number;

   static {
      G2_2.a(PathType.class.getName());
      values();
   }

   PathType(int number) {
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
