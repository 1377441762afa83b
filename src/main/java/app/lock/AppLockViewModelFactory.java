/*
 * Creates AppLockViewModel instances by hand, ignoring the requested class. It gives each of the
 * view model's three state fields a new C_2, fetches the AppLockController from the shared app
 * components, and copies in the lockType the caller set.
 */
package app.lock;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

import app.applock.AppLockController;
import app.version.library.AppHolder;

import dagger.internal.Preconditions;

public final class AppLockViewModelFactory implements X_2 {
  /**
   * Must be set before create is called; otherwise the view model receives 0.
   */
  public int lockType;

  @Override
  public final V_2 create(Class modelClass) {
    AppLockViewModel viewModel = new AppLockViewModel();
    viewModel.initState = new C_2();
    viewModel.lockEnabled = new C_2();
    viewModel.completion = new C_2();
    AppLockController settings = AppHolder.getSharedStore().components.getAppLockController();
    // Fails if the component returns a null controller, before it is assigned to the view model.
    Preconditions.checkNotNullFromComponent(settings);
    viewModel.settings = settings;
    viewModel.authType = lockType;
    return viewModel;
  }
}
