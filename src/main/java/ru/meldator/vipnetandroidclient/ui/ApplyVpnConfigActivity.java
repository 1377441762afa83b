/*
 * Lets the user confirm or cancel replacing the VPN config file with one passed as the intent's
 * data URI. onCreate gathers the controller and directory paths from the application component and
 * refuses early when the privilege level is MEDIUM and a config already exists. Otherwise it shows
 * a screen whose apply button runs applyVpnConfig. That method copies the URI's content next to
 * the config file under a .tmp suffix, checks its size and content, swaps it in by delete and
 * rename, then raises a reconfigure event. Each outcome maps to an ApplyResult, which the final
 * switch turns into toasts before finishing.
 */
package ru.meldator.vipnetandroidclient.ui;

import app.core.AppInitializer;
import core.ApplyResult;
import app.core.VpnController;
import di.AppComponent;
import events.ConfigEvent;
import app.axml.DstFileCopier;
import app.version.library.AppHolder;
import insets.InsetsUtils;
import app.vpn.AppDirectories;

import Q.b;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.work.u_2;

import b4.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import k.i;

import l4.n_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class ApplyVpnConfigActivity extends i {
    public static final Logger logger = LoggerFactory.getLogger(ApplyVpnConfigActivity.class);
    /**
     * Controller taken from the application component; applyVpnConfig uses its settings for file
     * paths and its credentials to validate and announce the new config.
     */
    public VpnController appComponent;
    public Uri uri;
    /**
     * Directory paths from the application component, read in onCreate only for the privilege
     * check on the existing config file.
     */
    public AppDirectories storagePaths;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before the activity is created
        (Build.VERSION.SDK_INT >= 31 ? new b(this) : new AppHolder(11, this)).u();
        super.onCreate(savedInstanceState);

        {
            AppComponent appComponentTmp = CaltaLioClientApp.getInstance().component;
            appComponent = appComponentTmp.getVpnController();
            n_2.f(appComponent);
            storagePaths = appComponentTmp.getAppDirectories();
        }

        Intent intent = getIntent();
        if (intent == null) {
            logger.error("Null intent");
            finish();
            return;
        }

        // At MEDIUM privilege an existing config is never replaced: the activity shows the cancel
        // toast and finishes before reading the URI. When no config file exists yet, the import
        // goes ahead at that level too.
        if (
            AppInitializer.getProfileManager().getPrivilegeLevel() == PrivilegeLevel.MEDIUM &&
            storagePaths.getVpnConfigFile().exists()
        ) {
            logger.error("Medium privilege level");
            Toast.makeText(this, R.string.vpn_config_cancelled, Toast.LENGTH_LONG).show();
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

        // Without a ready key system only the cancel button is wired; the apply button gets a
        // listener only in the else branch.
        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            setContentView(R.layout.activity_apply_vpnconfig_no_key_sys);
            View cancelApplyVpnConfig = findViewById(R.id.cancel_button);
            cancelApplyVpnConfig.setOnClickListener(v -> cancelVpnConfigApply());
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
        } else {
            setContentView(R.layout.activity_apply_vpnconfig);
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
            View cancelApplyVpnConfig = findViewById(R.id.cancel_button);
            cancelApplyVpnConfig.setOnClickListener(v -> cancelVpnConfigApply());
            View applyVpnconfigView = findViewById(R.id.apply_button);
            applyVpnconfigView.setOnClickListener(v -> applyVpnConfig());
        }
    }

    /**
     * Builds an ApplyResult in three stages (copy, check, swap) and then reports it; a copy
     * exception is logged and ends up as IS_NULL.
     */
    public final void applyVpnConfig() {
        VpnController controller = appComponent;
        AppDirectories directories = controller.settings;
        Logger copyLogger = DstFileCopier.logger;
        copyLogger.trace("vpnconfig uri = {}", uri.toString());
        String tmpPath = null;
        try {
            if (!"file".equals(uri.getScheme()) || uri.getPath().toLowerCase().endsWith(".vpnconfig")) {
                // The temporary copy sits in the same directory as the config file, so the later
                // renameTo only changes the name within that directory.
                String path = directories.getVpnConfigFile() + ".tmp";
                File tmpFile = new File(path);
                try (InputStream stream = getContentResolver().openInputStream(uri)) {
                    Utils.copyAndClose(stream, new FileOutputStream(tmpFile, false));
                }
                // tmpPath is set only after the copy has returned without an exception, so a null
                // tmpPath covers both a refused name and a failed copy.
                tmpPath = path;
            }
        } catch (Exception e) {
            copyLogger.error("vpnconfig file copy error", e);
        }

        Logger controllerLogger = VpnController.LOG;
        ApplyResult result;
        if (tmpPath == null) {
            controllerLogger.error("vpnconfig is null!");
            result = ApplyResult.IS_NULL;
        } else {
            controllerLogger.info("Checking vpnconfig... {}\n{}", tmpPath, VpnController.readFileOrError(tmpPath));
            File tmpFile = new File(tmpPath);
            // Sizes of 5120 bytes or more give TOO_BIG. Below 5 bytes the content check is skipped
            // and the result is APPLY_ERROR: a 6000-byte file is TOO_BIG, a 3-byte file
            // APPLY_ERROR, and a 200-byte file goes on to isUserVpnConfigCorrect.
            if (tmpFile.length() >= 5120L) {
                result = ApplyResult.TOO_BIG;
            } else if (tmpFile.length() >= 5L && controller.credentials.isUserVpnConfigCorrect(tmpPath)) {
                controllerLogger.info("Ok, applying vpnconfig... {}", tmpPath);
                File configFile = controller.settings.getVpnConfigFile();
                // The old file is deleted before the rename; if the delete fails, the rename isn't
                // attempted and the old config stays in place.
                if (configFile.exists() && !configFile.delete()) {
                    controllerLogger.error("Cannot delete old vpnconfig!");
                    result = ApplyResult.CANNOT_DELETE_OLD;
                } else if (!new File(tmpPath).renameTo(configFile)) {
                    controllerLogger.error("Cannot rename {} to {}!", tmpPath, configFile);
                    result = ApplyResult.CANNOT_RENAME;
                } else {
                    // The credentials are notified first, then a ConfigEvent is posted through
                    // c_2.c(); both happen only after the new file is in place.
                    controller.credentials.notifyUserVpnConfigChanged();
                    c_2.c().f(new ConfigEvent("apply-vpnconfig/reconfigure"));
                    result = ApplyResult.SUCCESS;
                }
            } else {
                result = ApplyResult.APPLY_ERROR;
            }
        }

        // TOO_BIG and APPLY_ERROR show their own error toast and then the cancel toast from
        // cancelVpnConfigApply. IS_NULL, CANNOT_DELETE_OLD and CANNOT_RENAME show only the cancel
        // toast.
        switch (result) {
        case SUCCESS:
            Toast.makeText(this, R.string.vpn_config_accepted, Toast.LENGTH_LONG).show();

            finish();

            return;

        case TOO_BIG:
            logger.info("Error applying vpnconfig: {}", getResources().getString(R.string.vpn_config_error));

            Toast.makeText(this, R.string.vpn_config_error, Toast.LENGTH_LONG).show();

            cancelVpnConfigApply();

            return;

        case APPLY_ERROR:
            logger.info("Error applying vpnconfig: {}", getResources().getString(R.string.vpn_config_error_applying));

            Toast.makeText(this, R.string.vpn_config_error_applying, Toast.LENGTH_LONG).show();

            cancelVpnConfigApply();

            return;

        case IS_NULL:
        case CANNOT_DELETE_OLD:
        case CANNOT_RENAME:
            cancelVpnConfigApply();
        }
    }

    /**
     * Common exit for the cancel button, for the MEDIUM privilege check's counterpart path in
     * applyVpnConfig failures, and for the second permission callback.
     */
    public final void cancelVpnConfigApply() {
        logger.info("Applying vpnconfig cancelled!");

        Toast.makeText(ApplyVpnConfigActivity.this, R.string.vpn_config_cancelled, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 8765 is routed to u_2.d, with applyVpnConfig and cancelVpnConfigApply
        // as its two callbacks; any other code is only logged.
        if (requestCode == 8765) {
            u_2.d(
                    this,
                    permissions,
                    () -> applyVpnConfig(),
                    () -> cancelVpnConfigApply()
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
