/*
 * Runs as the callback of PlayStoreUpdateStore.requestInfo and acts on the store's last reported
 * status. Without an available update it moves the manager on to the next store. With one, it
 * records the store as current and then either starts a download, subscribing the manager to the
 * store's status relay, or only shows the update notification.
 */
package app.update;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.axml.MultiTask;
import app.notification.ErrorNotification;
import app.policies.DispatchingLambda;

import ru.meldator.vipnetandroidclient.ui.upgrade.PlayStoreUpdateActivity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.slf4j.Logger;

public final class PlayStoreCheckAction extends Lambda implements Function0
{
  public final CrashReporter store;
  public final AppUpdateManager manager;
  public final int index;
  public final boolean forceDownload;

  public PlayStoreCheckAction(final CrashReporter store, final AppUpdateManager manager, final int index, final boolean download)
  {
    super(0);
    this.store = store;
    this.manager = manager;
    this.index = index;
    this.forceDownload = download;
  }

  // Handles the store's update info: tries the next store, starts the download or notifies the user.
  @Override
  public final Object invoke()
  {
    final CrashReporter store = this.store;
    final PlayStoreUpdateStore playStore = (PlayStoreUpdateStore)store;
    final A2.a_2 lastStatus = playStore.lastStatus;
    final boolean forceDownload = this.forceDownload;
    final AppUpdateManager manager = this.manager;
    // A missing status, or any b value other than 2, counts as no update.
    if (lastStatus == null || lastStatus.b != 2)
    {
      manager.logger.info("Play Store no availability app update");
      // This only advances while a next store exists; with the single-store list, index 0 has
      // none, so the chain stops.
      if (((ArrayList)manager.stores.getValue()).size() > this.index + 1)
        manager.checkStore(this.index + 1, forceDownload);
    }
    else
    {
      manager.currentStore = store;
      // forceDownload is the download flag passed to checkStore, and the next-store retry carries
      // it along as well.
      if (forceDownload)
      {
        manager.installing = true;
        final P3.e_2 statusRelay = playStore.statusRelay;
        final io.reactivex.Observable share = statusRelay.serialize().share();
        Intrinsics.checkNotNullExpressionValue(share, "share(...)");
        final io.reactivex.disposables.Disposable updateSubscription = manager.updateSubscription;
        // Disposing first keeps a repeated check from leaving two subscriptions feeding the
        // manager.
        if (updateSubscription != null)
          updateSubscription.dispose();
        final io.reactivex.Scheduler firstLazy = A4.f_2.b;
        final io.reactivex.Observable subscribeOn = share.observeOn(firstLazy).subscribeOn(firstLazy);
        final DispatchingLambda manager1 = new DispatchingLambda(1, manager, AppUpdateManager.class, "onInstallStatusUpdate", "onInstallStatusUpdate(Lru/meldator/vipnetandroidclient/upgrade/BaseInstallStatus;)V", 0, 9);
        // The new subscription is stored so that the next forced download can dispose it.
        manager.updateSubscription = subscribeOn.subscribe(new MultiTask(4, manager1));
        final A2.a_2 status = playStore.lastStatus;
        if (status != null)
        {
          final Logger log = PlayStoreUpdateStore.LOG;
          // Code 11 is the one mapStatus turns into DOWNLOADED, so the relay gets that status
          // directly instead of a new download screen.
          if (status.c == 11)
          {
            log.debug("Cancel request download, update already downloaded");
            statusRelay.accept(InstallStatus.DOWNLOADED);
          }
          else
          {
            log.info("Download and install update");
            final Context context = playStore.context;
            final Intent intent = new Intent(context, PlayStoreUpdateActivity.class);
            intent.setFlags(603979776);
            intent.addFlags(268435456);
            context.startActivity(intent);
          }
        }
      }
      else
      {
        String s;
        // The wording only affects the log; the same notification is shown in both cases.
        if (manager.downloaded)
          s = "downloaded";
        else
          s = "available";
        manager.logger.info("Notify user about app update {}", s);
        ErrorNotification.APP_UPDATE.show(manager.context, null, null);
      }
    }
    return Unit.INSTANCE;
  }
}
