/*
 * Runs an update flow launched through an IntentSender. onCreate stores the shared
 * AppUpdateManager in updateManager, obtains appUpdateManager and requests a task whose success
 * and failure listeners, both on the main-thread executor, are handed UpdateResultHandler and
 * UpdateFailureListener built around this activity. startUpdateFlow launches the intent for result
 * under UPDATE_REQUEST_CODE. onActivityResult hides updateManager when that flow does not return
 * RESULT_OK and closes the activity for any result.
 */
package ru.meldator.vipnetandroidclient.ui.upgrade;

import A2.a_2;
import A2.m;

import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import app.version.library.AppHolder;

import k.i;

import l4.n_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;

import ru.meldator.vipnetandroidclient.R;

import app.axml.MultiTask;

import app.update.AppUpdateManager;

import app.upgrade.UpdateFailureListener;
import app.upgrade.UpdateResultHandler;

public final class PlayStoreUpdateActivity extends i {
  /**
   * Matched in onActivityResult to tell this flow's result apart from others.
   */
  private static final int UPDATE_REQUEST_CODE = 8038;
  /** The request code of the update flow, as the result handlers read it. */
  public static final int REQUEST_CODE = UPDATE_REQUEST_CODE;
  /** No intent flags. */
  public static final int NO_FLAGS = 0;

  public AppUpdateManager updateManager;
  public A2.d_2 appUpdateManager;
  public final Logger logger = LoggerFactory.getLogger(PlayStoreUpdateActivity.class);

  public static final void startUpdateFlow(
          PlayStoreUpdateActivity activity, a_2 appUpdateInfo, int updateTypeForFlow) {
    try {
      m updateOptions = m.a(updateTypeForFlow);
      // Launches only when an intent exists for the requested update type and flag g is still
      // false; setting g before launching means a second call with the same info object does
      // nothing.
      if (appUpdateInfo != null
              && appUpdateInfo.a(updateOptions) != null
              && !appUpdateInfo.g) {
        appUpdateInfo.g = true;
        activity.startIntentSenderForResult(
                appUpdateInfo.a(updateOptions).getIntentSender(),
                UPDATE_REQUEST_CODE,
                null,
                0,
                0,
                0,
                null);
      }
    } catch (IntentSender.SendIntentException e) {
      // A failed launch is logged, hides the update manager and closes the activity.
      activity.logger.error("Cannot send intent", e);
      activity.updateManager.hide();
      activity.finish();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results for other request codes skip the hide but still reach finish below.
    if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
      logger.error("Update flow failed! Result code: " + resultCode);
      updateManager.hide();
    }
    finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUpdateManager manager = AppHolder.getSharedStore().component.updateManager();
    n_2.f(manager);
    // updateManager must be set before any listener fires, because both the launch failure path
    // and onActivityResult call hide on it.
    updateManager = manager;
    appUpdateManager = PolicyHelper.getSharedInstance(this);
    Task appUpdateInfoTask = appUpdateManager.b();
    Executor mainExecutor = TaskExecutors.MAIN_THREAD;
    // Running the listeners on the main thread lets them act on this activity.
    appUpdateInfoTask.addOnSuccessListener(
            mainExecutor,
            new MultiTask(2, new UpdateResultHandler(this, 1)));
    appUpdateInfoTask.addOnFailureListener(mainExecutor, new UpdateFailureListener(this, 0));
    setContentView(R.layout.activity_update_dialog);
  }
}
