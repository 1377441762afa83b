/*
 * Drives the in-app update check over an ordered list of update stores that is built on first use.
 * checkStore tries the store at an index, and its PlayStoreCheckAction callback calls checkStore
 * with the next index when that store reports no update. hide clears the download and install
 * flags, drops the current store and sets userCancelled, so every later checkStore returns after
 * logging. The fields downloaded, installing, currentStore and updateSubscription are shared with
 * PlayStoreCheckAction, which reads and writes them.
 */
package app.update;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.vpn.FeatureFlags;
import app.notification.ErrorNotification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppUpdateManager
{
  public final Context context;
  public final FeatureFlags featuresPrefs;
  public final Logger logger;
  public final Lazy stores;
  public final P3.e_2<ru.meldator.vipnetandroidclient.upgrade.BaseInstallStatus> statusRelay;
  /**
   * PlayStoreCheckAction replaces this subscription and disposes the previous one first, so only
   * the latest stays active.
   */
  public io.reactivex.disposables.Disposable updateSubscription;
  public boolean downloaded;
  public boolean installing;
  public boolean userCancelled;
  public CrashReporter currentStore;

  public AppUpdateManager(final Context context, final FeatureFlags featuresPrefs)
  {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(featuresPrefs, "featuresPrefs");
    this.context = context;
    this.featuresPrefs = featuresPrefs;
    this.logger = LoggerFactory.getLogger(AppUpdateManager.class);
    // Mode 1 of UpdateRecheckAction builds the store list, so the stores and their installers are
    // created on the first stores.getValue().
    this.stores = LazyKt.lazy(new UpdateRecheckAction(this, 1));
    this.statusRelay = new P3.e_2();
  }

  public final void hide()
  {
    this.downloaded = false;
    this.installing = false;
    this.userCancelled = true;
    this.currentStore = null;
    this.logger.info("Hide notify about app update");
    ErrorNotification.APP_UPDATE.cancel(this.context);
  }

  public final void checkStore(final int index, final boolean download)
  {
    final String googlePlay = "google";
    if (Z4.d_2.F(googlePlay, "other"))
    {
      this.logger.info("Disabled check update in store for build");
    }
    else if (this.userCancelled)
    {
      this.logger.info("checkStore: User cancel update");
    }
    else if (((ArrayList)this.stores.getValue()).size() <= index)
    {
      final Logger logger = this.logger;
      final StringBuilder sb = new StringBuilder();
      sb.append("Failed get store for index: ");
      sb.append(index);
      logger.error(sb.toString());
    }
    else
    {
      final Object value2 = ((ArrayList)this.stores.getValue()).get(index);
      Intrinsics.checkNotNullExpressionValue(value2, "get(...)");
      final CrashReporter crashReporter = (CrashReporter)value2;
      final PlayStoreUpdateStore playStoreUpdateStore = (PlayStoreUpdateStore)value2;
      Intrinsics.checkNotNullParameter(this.featuresPrefs, "featuresPrefs");
      // A missing preference reads as true, so the check runs unless the preference was explicitly
      // set to false.
      if (!this.featuresPrefs.prefs.getBoolean("inAppUpdatesPlayStoreEnabledPref", true))
      {
        this.logger.trace("checkStore: In-app updates disabled for Play Store");
      }
      else
      {
        this.logger.info("Check availability update in Play Store");
        playStoreUpdateStore.requestInfo(new PlayStoreCheckAction(crashReporter, this, index, download));
      }
    }
  }
}
