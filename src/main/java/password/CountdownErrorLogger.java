/*
 * Shared function object that logs any Throwable from the password countdown timer's Rx stream
 * through BasePasswordFragment's logger, then returns m.a.
 */
package password;

import D4.m;

import Q4.l;

import R4.j_2;

import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment;

public final class CountdownErrorLogger extends j_2 implements l {
   public static final CountdownErrorLogger instance = new CountdownErrorLogger(1);

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable)value;
      BasePasswordFragment.LOG.error("Password countdown timer: RX error: ", error);
      return m.a;
   }

   public CountdownErrorLogger(int arity) {
      super(arity);
   }
}
