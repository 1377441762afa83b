/*
 * Wraps an installer object as an update store. Construction forces the lazy installer at once and
 * registers a StoreListenerAdapter in its listener registry. requestInfo fetches update info as a
 * Task and passes the outcome to the given callback on the main thread. statusRelay carries
 * install statuses, and lastStatus is the field PlayStoreCheckAction reads to decide whether an
 * update exists.
 */
package app.update;

import app.axml.MultiTask;
import callback.InfoCallback;
import app.ui.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

public final class PlayStoreUpdateStore implements CrashReporter, UpdateStore
{
  public static final Logger LOG;
  public final Context context;
  public final Lazy installer;
  public final P3.e_2 statusRelay;
  public A2.a_2 lastStatus;

  static
  {
    LOG = LoggerFactory.getLogger(PlayStoreUpdateStore.class);
  }

  public PlayStoreUpdateStore(final Context context)
  {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.installer = LazyKt.lazy(new ProviderFactory(19, this));
    this.statusRelay = new P3.e_2();
    // getValue runs the ProviderFactory supplier now, so building this store also builds its
    // installer.
    final A2.d_2 appUpdateManager = (A2.d_2)this.installer.getValue();
    final StoreListenerAdapter storeListenerAdapter = new StoreListenerAdapter(this);
    // Registers the status listener with the installer's listener registry.
    synchronized (appUpdateManager)
    {
      final A2.c_2 registry = appUpdateManager.b_2;
      synchronized (registry)
      {
        registry.a.d("registerListener");
        // Both monitors are held, installer first and then registry, so additions to the
        // registry's list do not interleave.
        registry.d.add(storeListenerAdapter);
        registry.a();
      }
    }
  }

  // Maps an install status code to InstallStatus.
  public static InstallStatus mapStatus(final int n)
  {
    // Codes 1, 2, 3, 5, 6 and 11 map to PENDING, DOWNLOADING, INSTALLING, FAILED, CANCELED and
    // DOWNLOADED; every other value, such as 0 or 4, gives UNKNOWN.
    if (n != 1)
    {
      if (n != 2)
      {
        if (n != 3)
        {
          if (n != 5)
          {
            if (n != 6)
            {
              if (n != 11)
                return InstallStatus.UNKNOWN;
              return InstallStatus.DOWNLOADED;
            }
            else
            {
              return InstallStatus.CANCELED;
            }
          }
          else
          {
            return InstallStatus.FAILED;
          }
        }
        else
        {
          return InstallStatus.INSTALLING;
        }
      }
      else
      {
        return InstallStatus.DOWNLOADING;
      }
    }
    else
    {
      return InstallStatus.PENDING;
    }
  }

  public final void requestInfo(final Function0 infoCallback)
  {
    PlayStoreUpdateStore.LOG.info("get info update");
    // The Task comes from the installer's b(), and its outcome reaches infoCallback only through
    // the two listeners below.
    final com.google.android.gms.tasks.Task task = ((A2.d_2)this.installer.getValue()).b();
    final InfoCallback infoCallback2 = new InfoCallback(this, infoCallback);
    final MultiTask multiTask = new MultiTask(6, infoCallback2);
    final Executor main = TaskExecutors.MAIN_THREAD;
    // infoCallback goes into both registrations: once wrapped with this store in InfoCallback,
    // once on its own. Both use the same TaskExecutors.MAIN_THREAD.
    task.addOnSuccessListener(main, multiTask);
    task.addOnFailureListener(main, new MultiTask(infoCallback));
  }
}
