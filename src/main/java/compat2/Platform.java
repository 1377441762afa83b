/*
 * Chooses one process-wide RandomSource at class load: a per-thread SecureRandomProvider when
 * ApiLevel.level is known and below 34, otherwise a LegacyRandomSource, including when the level
 * is null.
 */
package compat2;

import platform.ApiLevel;

import random.LegacyRandomSource;

public abstract class Platform {
   public static final SharedLocals locals = new SharedLocals();
   public static final RandomSource randomSource;

   static {
      Integer sdkVersion = ApiLevel.level;
      boolean useThreadLocal;
      if (sdkVersion != null && sdkVersion < 34) {
         useThreadLocal = true;
      } else {
         useThreadLocal = false;
      }

      RandomSource source;
      if (useThreadLocal) {
         source = (RandomSource)(new SecureRandomProvider());
      } else {
         source = (RandomSource)(new LegacyRandomSource());
      }

      randomSource = source;
   }
}
