/*
 * Coroutine body that prints every stored PublicKeyInfo row to the database logger at trace level.
 * create builds a fresh task for each run, invoke chains create into invokeSuspend, and
 * invokeSuspend reads the shared PoliciesDatabase.instance, logging nothing and returning null
 * when that instance is not set.
 */
package app.database;

import kotlinx.coroutines.CoroutineScope;

import com.meldator.policies.storage.PoliciesDatabase;

import java.util.ArrayList;
import kotlin.ResultKt;

public final class PolicyDumpTask extends J4.i implements Q4.p_2 {
   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new PolicyDumpTask(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PolicyDumpTask) this.create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(D4.m.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed earlier result is rethrown here, before any database work.
      ResultKt.throwOnFailure(result);
      PoliciesDatabase database = PoliciesDatabase.instance;
      if (database != null) {
         // Writes every stored public key to the trace log
         for (PublicKeyInfo info : (ArrayList<PublicKeyInfo>) database.getPublicKeyInfoDao().getAllPublicKeyInfo()) {
            // Rows are printed through PublicKeyInfo.toString, so every field, including the key
            // text, reaches the trace log.
            PoliciesDatabase.logger.trace(info.toString());
         }
      } else {
         database = null;
      }
      return database;
   }

   public PolicyDumpTask(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }
}
