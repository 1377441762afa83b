/*
 * Imports a CMS file passed as the intent's data URI, with no confirmation screen when the key
 * system is ready. onCreate gathers directory paths, the VpnCore and the status store, checks the
 * intent and URI, and either shows a cancel-only screen or moves straight to importCms, possibly
 * after a permission round trip with request code 8765. importCms copies the URI's content into
 * the import directory, tries to start the transport task when it is idle, then passes the copied
 * file's path to importTransportUpdateFile and finishes.
 */
package ru.meldator.vipnetandroidclient.ui;

import app.vpn.VpnCore;
import app.vpn.AppDirectories;
import app.vpn.VpnStatusStore;

import Q.b;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.work.u_2;

import di.AppComponent;

import app.axml.DstFileCopier;

import app.version.library.AppHolder;

import insets.InsetsUtils;

import app.core.AppInitializer;

import app.task.TransportTask;

import app.vpn.state.TaskState;

import java.io.File;

import k.i;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class ImportCmsActivity extends i {
    public static final Logger logger = LoggerFactory.getLogger(ImportCmsActivity.class);
    public Uri uri;
    public AppDirectories storagePaths;
    /**
     * VpnCore that receives the copied file's path in importCms.
     */
    public VpnCore transport;
    /**
     * Status store consulted in importCms to decide whether the idle transport task may be
     * started.
     */
    public VpnStatusStore transportState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before the activity is created
        (Build.VERSION.SDK_INT >= 31 ? new b(this) : new AppHolder(11, this)).u();
        super.onCreate(savedInstanceState);

        {
            AppComponent appComponent = CaltaLioClientApp.getInstance().component;
            this.storagePaths = appComponent.getAppDirectories();
            this.transport = appComponent.getVpnCore();
            this.transportState = appComponent.getVpnStatusStore();
        }

        Intent intent = getIntent();
        if (intent == null) {
            logger.error("Null intent");
            finish();
            return;
        }

        uri = getIntent().getData();
        if (uri == null) {
            logger.error("Null dst URI");
            finish();
            return;
        }

        logger.trace("URI: {}", uri);

        setTheme(R.style.Vipnetandroid);

        // With a ready key system no layout is set: the import runs from here or from the
        // permission callback, and the activity finishes once it ends.
        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            setContentView(R.layout.activity_import_no_key_sys);
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
            View cancelImportCms = findViewById(R.id.cancel_button);
            cancelImportCms.setOnClickListener(v -> cancelCmsImport());
        } else {
            final int[] permissions = { 2 };
            // The import runs at once when u_2.b returns true for the array {2}, or on API 33
            // (Tiramisu) and later regardless of that result. Otherwise u_2.e is called with code
            // 8765, and onRequestPermissionsResult handles that code.
            if (u_2.b(this, permissions) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                importCms();
            } else {
                u_2.e(
                        this,
                        8765,
                        permissions
                );
            }
        }
    }

    public final void importCms() {
        File cms = null;
        // The copy keeps a .cms extension when the URI path ends in .cms, ignoring case, and gets
        // .bin for every other name; both land in the import folder under the root directory.
        if (uri.getPath().toLowerCase().endsWith(".cms")) {
            cms = new DstFileCopier(this, storagePaths).copyUriToFile(new File(storagePaths.getRootDir(), "import"), uri, ".cms");
        } else {
            cms = new DstFileCopier(this, storagePaths).copyUriToFile(new File(storagePaths.getRootDir(), "import"), uri, ".bin");
        }

        // A null file from DstFileCopier ends with the cancel toast, and neither the transport nor
        // the VpnCore is touched.
        if (cms == null) {
            logger.error("cms is null!");

            cancelCmsImport();

            return;
        }

        Toast.makeText(this, R.string.import_accepted, Toast.LENGTH_LONG).show();

        // The transport task is started only when it is in TASK_READY and the status store reports
        // an active status. In any other state the import below is still requested, with a warning
        // logged when the task is ready but the status isn't active.
        if (TransportTask.instance.state == TaskState.TASK_READY) {
            logger.debug("Transport is not started");

            if (transportState.isActiveStatus()) {
                logger.debug("Starting transport to apply CMS...");
                TransportTask.instance.start(null, null, null, 0);
            } else logger.warn("CMS cannot be applied immediately, cannot start transport in status {}", transportState.getMainStatus());
        }

        transport.importTransportUpdateFile(cms.getAbsolutePath());

        finish();
    }

    /**
     * Common exit for the cancel button, for a failed copy and for the second permission callback.
     */
    public final void cancelCmsImport() {
        logger.info("Importing cms cancelled!");

        Toast.makeText(this, R.string.import_cancelled_title, Toast.LENGTH_LONG)
                .show();
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 8765 matches the request made in onCreate; u_2.d gets importCms and cancelCmsImport
        // as its two callbacks.
        if (requestCode == 8765) {
            u_2.d(
                    this,
                    permissions,
                    () -> importCms(),
                    () -> cancelCmsImport()
            );
        } else {
            logger.error("Unhandled permission request: {}", requestCode);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // After the base teardown the activity registers itself with the application's
        // sessionRegistry under its simple class name.
        CaltaLioClientApp cApp = (CaltaLioClientApp) getApplicationContext();
        cApp.sessionRegistry.register(this, this.getClass().getSimpleName());
    }
}
