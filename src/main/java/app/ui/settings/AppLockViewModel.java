/*
 * Holds the app-lock controller from the shared store and two observable holders. lockMask
 * receives lock states computed by the settings fragment, and DialogActionListener writes
 * resultData after app lock is disabled.
 */
package app.ui.settings;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.applock.AppLockController;
import app.version.library.AppHolder;

import l4.n_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppLockViewModel extends ViewModel {
    public static final Logger log = LoggerFactory.getLogger(AppLockViewModel.class);
    public final AppLockController component;
    public final C_2 lockMask = new C_2();
    public final C_2 resultData = new C_2();

    public AppLockViewModel() {
        AppLockController appComponent = AppHolder.getSharedStore().component.appLockController();
        n_2.f(appComponent);
        this.component = appComponent;
    }
}
