package app.database;

import a5.t_2;

import com.meldator.policies.storage.PoliciesDatabase;

import java.util.ArrayList;

/**
 * Coroutine body of arity 2 that never suspends; create ignores the passed value and always builds
 * a fresh task
 */
public final class PolicyDumpTask extends J4.i implements Q4.p_2 {
   @Override
   public final H4.d_2 create(Object value, H4.d_2 completion) {
      return new PolicyDumpTask(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PolicyDumpTask) this.create((t_2) scope, (H4.d_2) completion)).invokeSuspend(D4.m.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      I4.a_2 suspended = I4.a_2.COROUTINE_SUSPENDED;
      I2.b.v(result);
      PoliciesDatabase database = PoliciesDatabase.instance;
      if (database != null) {
         // Writes every stored public key to the trace log
         for (PublicKeyInfo info : (ArrayList<PublicKeyInfo>) database.getDisabledAppDao().getAllPublicKeyInfo()) {
            PoliciesDatabase.logger.trace(info.toString());
         }
      } else {
         database = null;
      }
      // The result is the database instance, or null when none is set and nothing was logged
      return database;
   }

   public PolicyDumpTask(int arity, H4.d_2 completion) {
      super(arity, completion);
   }
}
