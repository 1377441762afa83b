/*
 * Runs the app-lock flow in one activity by showing one fragment at a time in the base layout. The
 * bitmask lockAction, read from the launching intent and kept across recreation through the saved
 * state, decides which fragment showLockScreen shows. When no bits are left, the activity finishes
 * and returns RESULT_OK if it was started for a result. onResume puts the bit-1 fragment back
 * whenever the lock controller reports it is active. The view model's three events are observed by
 * AppLockObserver instances with codes 0, 1 and 2.
 */
package ru.meldator.vipnetandroidclient.ui.applock;

import app.applock.AppLockController;

import app.applock.AppLockObserver;

import app.applock.AppLockViewModel;

import app.lock.AppLockFragment;

import app.ui.settings.AppLockSettingsFragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.ParentActivity;

import app.version.library.AppHolder;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

import l4.n_2;

import l7.d_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.main.MainActivity;

public class AppLockActivity extends ParentActivity {
  public static final Logger LOG = LoggerFactory.getLogger(AppLockActivity.class);
  /**
   * Bitmask of pending screens: bits 1, 2 and 4 each select a fragment in showLockScreen, and 0
   * means the flow is done.
   */
  public int lockAction;
  public int lockType;
  public boolean runFromSettings;

  public AppLockController appLockManager;
  public AppLockViewModel viewModel;

  // Each bit of lockAction selects the fragment to show; no bits left means the work is done.
  public final void showLockScreen() {
    if (lockAction == 0) {
      if (getCallingActivity() != null) {
        setResult(RESULT_OK);
      }
      finish();
      return;
    }

    Fragment lockFragment = null;
    // Lower bits take priority, so for lockAction 6 (2 and 4 set) the bit-2 lock fragment is shown
    // before the settings page.
    if ((lockAction & 1) != 0) {
      lockFragment = new app.lock2.AppLockFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("runFromSettings", runFromSettings);
      lockFragment.setArguments(arguments);
    } else if ((lockAction & 2) != 0) {
      lockFragment = new AppLockFragment();
      Bundle arguments = new Bundle();
      arguments.putSerializable("AppLockType", lockType);
      lockFragment.setArguments(arguments);
    } else if ((lockAction & 4) != 0) {
      lockFragment = new AppLockSettingsFragment();
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    h0.a_2 transaction = new h0.a_2(fragmentManager);
    transaction.l(R.id.activity_base_layout, lockFragment, null);
    transaction.f();
  }

  @Override
  public final void onBackPressed() {
    boolean moveToBackground = false;
    // While the lock is active and there is no caller, or the caller is not MainActivity, the
    // whole task is moved to the background after the default back handling.
    if (appLockManager.isActive()) {
      ComponentName callingActivity = getCallingActivity();
      if (callingActivity == null || !callingActivity.getClassName()
          .equals(MainActivity.class.getName())) {
        moveToBackground = true;
      }
    }
    super.onBackPressed();
    if (moveToBackground) {
      moveTaskToBack(true);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);

    AppLockController controller = AppHolder.getSharedStore().component.getAppLockController();
    n_2.f(controller);
    appLockManager = controller;

    Intent intent = getIntent();
    lockAction = intent.getIntExtra("AppLockAction", 0);
    lockType = intent.getIntExtra("AppLockType", 0);
    runFromSettings = intent.getBooleanExtra("runFromSettings", false);

    d_2 viewModelProvider = new d_2(getViewModelStore(), getDefaultViewModelProviderFactory(),
        getDefaultViewModelCreationExtras());
    // The key matches the default ViewModelProvider key for this class, so recreation of the
    // activity gets the same AppLockViewModel instance.
    kotlin.reflect.KClass modelClass = Reflection.getOrCreateKotlinClass(AppLockViewModel.class);
    String qualifiedName = modelClass.getQualifiedName();
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    viewModel = (AppLockViewModel) viewModelProvider.b(modelClass,
        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    viewModel.actionEvent.e(this, new AppLockObserver(this, 0));
    viewModel.typeEvent.e(this, new AppLockObserver(this, 1));
    viewModel.finishEvent.e(this, new AppLockObserver(this, 2));

    // Only the first creation shows a fragment, because after recreation the fragment manager
    // restores it. The saved bits then override the intent values, and the intent values are used
    // only as a fallback.
    if (savedInstanceState == null) {
      showLockScreen();
    } else {
      lockAction = savedInstanceState.getInt("AppLockAction", lockAction);
      lockType = savedInstanceState.getInt("AppLockType", lockType);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Example: lockAction 4 becomes 5 here, so the bit-1 fragment is shown ahead of the settings
    // page.
    if (appLockManager.isActive() && (lockAction & 1) == 0) {
      lockAction |= 1;
      showLockScreen();
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("AppLockAction", lockAction);
    outState.putInt("AppLockType", lockType);
  }
}
