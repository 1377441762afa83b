/*
 * Backs AppUpdateManager's lazy store list through mode 1, which yields a new mutable list holding
 * one PlayStoreUpdateStore for the manager's context.
 */
package app.update;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import android.content.Context;

public final class UpdateRecheckAction extends Lambda implements Function0
{
  public final int mode;
  public final AppUpdateManager manager;

  public UpdateRecheckAction(final AppUpdateManager manager, final int mode)
  {
    super(0);
    this.mode = mode;
    this.manager = manager;
  }

  // Mode 0 logs a recheck; any other mode builds the list of update stores.
  @Override
  public final Object invoke()
  {
    final AppUpdateManager manager = this.manager;
    switch (this.mode)
    {
      case 0:
        manager.logger.debug("Recheck app Update");
        return Unit.INSTANCE;
      default:
        final Context context = manager.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Building the store here registers its listener with the installer, so this happens once
        // per lazy initialization and not once per check.
        return CollectionsKt.arrayListOf(new CrashReporter[] { new PlayStoreUpdateStore(context) });
    }
  }
}
