/*
 * Runs as a coroutine body that opens the policies database for the given application. create
 * copies the lambda onto a new continuation and keeps the same app, and invoke chains create with
 * invokeSuspend. The body has no suspension point, so it always completes on its first step and
 * returns Unit.
 */
package app.startup2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import transport.TransportFactory;

import com.meldator.policies.storage.PoliciesDatabase;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class PoliciesInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
  public final CaltaLioClientApp app;

  public PoliciesInitCoroutine(final CaltaLioClientApp app, final Continuation continuation)
  {
    super(2, continuation);
    this.app = app;
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation)
  {
    return new PoliciesInitCoroutine(this.app, continuation);
  }

  @Override
  public final Object invoke(final Object o, final Object o2)
  {
    return ((PoliciesInitCoroutine)create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
  }

  // Opens the policies database for the application.
  @Override
  public final Object invokeSuspend(final Object o)
  {
    final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    // The incoming result is handed to ensureSuccess before any work is done.
    TransportFactory.ensureSuccess(o);
    PoliciesDatabase.migrations.getPoliciesDatabase(this.app);
    return Unit.INSTANCE;
  }
}
