/*
 * Base activity that pulls its services from the shared AppComponent in onCreate and listens to
 * AppUpdateManager install status until onDestroy. It also carries a savedState bundle across
 * recreation under the key "_state". On the KeysetupActivity screen only, onCreate clears a
 * user-cancelled update and checks the store, and onResume dismisses the snackbar and rechecks
 * through the current store. On Android 13 and newer it requests permission 4 if missing. It logs
 * lifecycle steps and hands destroyed instances to objectWatcher.
 */
package app.ui.deferred;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.PermissionHelper;

import app.applock.AppLockController;
import app.applock.BaseAppLockActivity;
import com.google.android.material.snackbar.Snackbar;
import dagger.internal.Preconditions;
import di.AppComponent;
import app.holders.Holders;
import app.startup.AppStartup;
import app.update.AppUpdateManager;
import app.update.PlayStoreUpdateStore;
import app.update.UpdateRecheckAction;
import app.update.UpdateStore;
import app.version.library.AppHolder;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnStatusStore;

import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupActivity;
import ru.meldator.vipnetandroidclient.upgrade.BaseInstallStatus;

/**
 * Base Activity with in-app update handling
 */
public abstract class UpdateBaseActivity extends BaseAppLockActivity {

    public static final Logger LOG = LoggerFactory.getLogger(UpdateBaseActivity.class);

    public AppDirectories workspace;

    /**
     * Used for the request in onCreate. onRequestPermissionsResult handles only this code and logs
     * any other as unhandled.
     */
    public final int permissionRequestCode = 1234;

    public VpnStatusStore sessionStore;
    public FeatureFlags accountStore;
    public AppUpdateManager inAppUpdateManager;

    @Nullable
    public Disposable installStatusSubscription;

    @Nullable
    public Snackbar updateStoreController;

    /**
     * Survives recreation: onSaveInstanceState stores it under "_state", and onCreate merges the
     * stored copy back in.
     */
    public final Bundle savedState;

    public UpdateBaseActivity() {
        // Called at construction so that startup is done before onCreate reads
        // AppHolder.getSharedStore().
        AppStartup.ensureStarted();
        savedState = new Bundle();
    }

    /** Whether this is the main (status) screen; MainActivity says so. */
    public boolean isMainActivity() {
        return false;
    }

    /**
     * In-app updates are handled only on the key setup screen
     */
    public boolean isKeysetupScreen() {
        return this instanceof KeysetupActivity;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-OK result for request 8038 is acted on, and only by logging it. Success and
        // other request codes pass through untouched.
        if (requestCode == 8038 && resultCode != Activity.RESULT_OK) {
            final String message = "Update flow failed! Result code: " + resultCode;
            LOG.error(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Merged before super.onCreate, so the restored values are in place for everything
            // that follows.
            Bundle savedState = savedInstanceState.getBundle("_state");
            this.savedState.putAll(savedState);
        }

        super.onCreate(savedInstanceState);

        AppComponent component = AppHolder.getSharedStore().component;
        final AppLockController lockController = component.getAppLockController();
        // Throws if the component returned null, so creation fails here instead of leaving
        // appLockController unset.
        Preconditions.checkNotNullFromComponent(lockController);
        appLockController = lockController;

        workspace = component.getAppDirectories();
        sessionStore = component.getVpnStatusStore();
        accountStore = component.getFeatureFlags();
        final AppUpdateManager updateManager = component.getAppUpdateManager();
        Preconditions.checkNotNullFromComponent(updateManager);
        inAppUpdateManager = updateManager;

        // Subscribes and observes on Holders.firstLazy, so onInstallStatusUpdate is delivered on
        // that scheduler rather than necessarily on the main thread.
        installStatusSubscription = getInAppUpdateManager().statusRelay.serialize().share()
                .observeOn(Holders.firstLazy)
                .subscribeOn(Holders.firstLazy)
                .subscribe(UpdateBaseActivity.this::onInstallStatusUpdate);
        if (isKeysetupScreen()) {
            // Reset a previously cancelled update before checking the store again
            final AppUpdateManager manager = getInAppUpdateManager();
            // The three flags are reset only when the user had cancelled. Otherwise they stay as
            // they are and a debug line is logged.
            if (!manager.userCancelled) {
                manager.logger.debug("unCancelUpdate:not cancel update");
            } else {
                manager.downloaded = false;
                manager.installing = false;
                manager.userCancelled = false;
            }
            // Runs on every onCreate of the key setup screen, whether or not the reset above
            // happened.
            getInAppUpdateManager().checkStore(0, true);
        } else {
            LOG.trace("onCreate: In-app updates disabled");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final int[] permissions = {4};
            // Checked on each onCreate, so a denied permission is asked for again on the next
            // creation.
            if (!PermissionHelper.hasPermissions(this, permissions)) {
                PermissionHelper.requestPermissions(this, permissionRequestCode, permissions);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (installStatusSubscription != null) {
            // Stops status delivery to this activity before it is handed to the watcher below.
            installStatusSubscription.dispose();
        }

        // The cast throws ClassCastException if the application object is not a CaltaLioClientApp.
        final CaltaLioClientApp app = (CaltaLioClientApp) getApplicationContext();
        final String screenClassName = getClass().getSimpleName();
        // Hands the destroyed activity to objectWatcher after its own cleanup, tagged with the
        // subclass's simple name.
        app.objectWatcher.watch(this, screenClassName);
    }

    public final AppDirectories getWorkspace() {
        return workspace;
    }

    /**
     * The default ignores every status. Subclasses override it, and it is called on
     * Holders.firstLazy.
     */
    protected void onInstallStatusUpdate(BaseInstallStatus status) {
        // no-op
    }

    @Override
    public void onPause() {
        super.onPause();

        final Logger logger = LoggerFactory.getLogger(Utils.getClassName(this));
        logger.trace(Utils.getClassNameAndHashCode(this) + "->Pause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Both callbacks passed here are empty, so granting or denying triggers nothing
            // further in this class.
            PermissionHelper.handlePermissionsResult(this, permissions, () -> { }, () -> { });
        } else {
            LOG.error("Unhandled permission request: {}", requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Logger logger = LoggerFactory.getLogger(Utils.getClassName(this));
        logger.trace(Utils.getClassNameAndHashCode(this) + "->Resume");

        if (isKeysetupScreen()) {
            // Removes any update snackbar still showing before the recheck can decide whether to
            // show one again.
            if (updateStoreController != null) {
                updateStoreController.dismiss();
            }

            final AppUpdateManager manager = getInAppUpdateManager();
            // currentStore is cast to UpdateStore here and to PlayStoreUpdateStore below. A null
            // store is only logged, with no recheck.
            final UpdateStore store = (UpdateStore) manager.currentStore;
            if (store == null) {
                manager.logger.error("Failed recheck update, not set store");
            } else {
                final UpdateRecheckAction recheckAction = new UpdateRecheckAction(manager, 0);
                ((PlayStoreUpdateStore) store).requestInfo(recheckAction);
            }
        }

    }

    public final AppUpdateManager getInAppUpdateManager() {
        return inAppUpdateManager;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written under the key that onCreate reads back, so subclass entries placed in savedState
        // are restored on recreation.
        outState.putBundle("_state", savedState);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    public View getContentView() {
        // Returns null by default, and subclasses may return their root view.
        return null;
    }
}
