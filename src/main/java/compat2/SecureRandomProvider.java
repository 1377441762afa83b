/*
 * Gives each calling thread its own java.util.Random, made on first use by a kind-0
 * ThreadLocalSupplier.
 */
package compat2;

import java.util.Random;

public final class SecureRandomProvider extends RandomSource {
   public final ThreadLocalSupplier randomLocal = new ThreadLocalSupplier(0);

   @Override
   public final Random random() {
      Object value = this.randomLocal.get();
      return (Random)value;
   }
}
