/*
 * One ThreadLocal type whose per-thread initial value is chosen by kind: 0 a Random, 1 a
 * ThreadState, 2 a 1024-char buffer, and any other value a strict US-locale formatter for 'GMT'
 * date strings.
 */
package compat2;

import app.util3.ThreadState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalSupplier extends ThreadLocal {
   public final int kind;

   public ThreadLocalSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      switch (kind) {
         case 0:
            return new Random();
         case 1:
            return new ThreadState();
         case 2:
            return new char['\u0400'];
         default:
            DateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            fmt.setLenient(false);
            fmt.setTimeZone(p5.b.e);
            return fmt;
      }
   }
}
