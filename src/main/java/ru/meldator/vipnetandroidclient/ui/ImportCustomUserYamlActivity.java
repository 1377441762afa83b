/*
 * Lets the user confirm or cancel importing a custom user YAML file passed as the intent's data
 * URI. onCreate takes the VpnController from the application component, checks the intent and URI,
 * and wires only cancel when the key system isn't ready, otherwise apply as well.
 * applyCustomUserYaml copies the content beside the import file with a .tmp suffix, checks its
 * size and content, undoes any earlier import, renames the copy into place, then imports it and
 * posts a reconfigure event. The ApplyResult it builds is turned into toasts by a switch before
 * the activity finishes.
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

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class ImportCustomUserYamlActivity extends i {
    public static final Logger logger = LoggerFactory.getLogger(ImportCustomUserYamlActivity.class);
    /**
     * Controller taken from the application component; applyCustomUserYaml uses its settings for
     * the import path, its credentials for checking and importing, and its undoCustomUserYaml.
     */
    public VpnController appComponent;
    /**
     * Data URI of the launching intent; it is read by applyCustomUserYaml only after onCreate has
     * stored a non-null value.
     */
    public Uri uri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before the activity is created
        (Build.VERSION.SDK_INT >= 31 ? new b(this) : new AppHolder(11, this)).u();
        super.onCreate(savedInstanceState);

        {
            AppComponent appComponentTmp = CaltaLioClientApp.getInstance().component;
            appComponent = appComponentTmp.getVpnController();
            n_2.f(appComponent);
            appComponentTmp.getAppDirectories();
        }

        // A missing intent or a missing data URI ends the activity without a toast, before any
        // layout is set.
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

        // Without a ready key system the view stored in applyCustomUserYaml is the cancel button,
        // so only cancelYamlImport can be reached from this layout.
        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            setContentView(R.layout.activity_apply_custom_user_yaml_no_key_sys);
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
            View applyCustomUserYaml = findViewById(R.id.cancel_button);
            applyCustomUserYaml.setOnClickListener(v -> cancelYamlImport());
        } else {
            setContentView(R.layout.activity_apply_custom_user_yaml);
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
            View cancelApplyCustomUserYaml = findViewById(R.id.cancel_button);
            cancelApplyCustomUserYaml.setOnClickListener(v -> cancelYamlImport());
            View applyCustomUserYaml = findViewById(R.id.apply_button);
            applyCustomUserYaml.setOnClickListener(v -> applyCustomUserYaml());
        }
    }

    /**
     * Builds an ApplyResult in three stages (copy, check, replace) and reports it; a copy
     * exception is logged and ends up as IS_NULL.
     */
    public final void applyCustomUserYaml() {
        VpnController controller = appComponent;
        AppDirectories directories = controller.settings;
        Logger copyLogger = DstFileCopier.logger;
        copyLogger.trace("yaml uri = {}", uri.toString());
        String tmpPath = null;
        try {
            if (!"file".equals(uri.getScheme()) || uri.getPath().toLowerCase().endsWith(".yaml")) {
                // The temporary copy sits beside the target import file, so the later renameTo
                // stays within one directory.
                String path = directories.getCustomUserImportFile() + ".tmp";
                File tmpFile = new File(path);
                try (InputStream stream = getContentResolver().openInputStream(uri)) {
                    Utils.copyAndClose(stream, new FileOutputStream(tmpFile, false));
                }
                // tmpPath becomes non-null only after a copy that threw nothing, so null covers
                // both a refused name and a failed copy.
                tmpPath = path;
            }
        } catch (Exception e) {
            copyLogger.error("yaml file copy error", e);
        }

        Logger controllerLogger = VpnController.LOG;
        ApplyResult result;
        if (tmpPath == null) {
            controllerLogger.error("yaml is null!");
            result = ApplyResult.IS_NULL;
        } else {
            controllerLogger.info("Checking yaml... {}\n{}", tmpPath, VpnController.readFileOrError(tmpPath));
            File tmpFile = new File(tmpPath);
            // 5120 bytes or more gives TOO_BIG. The minimum here is 8 bytes rather than 5, and
            // below it the content check is skipped and the result is APPLY_ERROR: a 6-byte file
            // gives APPLY_ERROR, a 300-byte file reaches isCustomUserYamlCorrect.
            if (tmpFile.length() >= 5120L) {
                result = ApplyResult.TOO_BIG;
            } else if (tmpFile.length() >= 8L && controller.credentials.isCustomUserYamlCorrect(tmpPath)) {
                controllerLogger.info("Ok, applying yaml... {}", tmpPath);
                File yamlFile = controller.settings.getCustomUserImportFile();
                // The existing file is removed through controller.undoCustomUserYaml rather than
                // a plain delete. Only the rename result below decides between CANNOT_RENAME and
                // SUCCESS.
                if (yamlFile.exists()) {
                    controller.undoCustomUserYaml();
                }
                if (!new File(tmpPath).renameTo(yamlFile)) {
                    controllerLogger.error("Cannot rename {} to {}!", tmpPath, yamlFile);
                    result = ApplyResult.CANNOT_RENAME;
                } else {
                    // The credentials import the file from its final location, after the rename;
                    // the ConfigEvent is then posted through c_2.c().
                    controller.credentials.importCustomUserYaml();
                    c_2.c().f(new ConfigEvent("import-custom-user-yaml/reconfigure"));
                    result = ApplyResult.SUCCESS;
                }
            } else {
                result = ApplyResult.APPLY_ERROR;
            }
        }

        // TOO_BIG and APPLY_ERROR show their own error toast followed by the cancel toast from
        // cancelYamlImport; the remaining listed results show only the cancel toast.
        switch (result) {
        case SUCCESS:
            Toast.makeText(
                    this,
                    R.string.import_custom_user_config_accepted,
                    Toast.LENGTH_LONG
            ).show();

            finish();

            return;

        case TOO_BIG:
            logger.info("Error importing custom user yaml: {}", getResources().getString(R.string.import_custom_user_config_error));

            Toast.makeText(
                    this,
                    R.string.import_custom_user_config_error,
                    Toast.LENGTH_LONG
            ).show();

            cancelYamlImport();

            return;

        case APPLY_ERROR:
            logger.info("Error importing custom user yaml: {}", getResources().getString(R.string.import_custom_user_config_error_applying));

            Toast.makeText(
                    this,
                    R.string.import_custom_user_config_error_applying,
                    Toast.LENGTH_LONG
            ).show();

            cancelYamlImport();

            return;

        case IS_NULL:
        case CANNOT_DELETE_OLD:
        case CANNOT_RENAME:
            cancelYamlImport();
        }
    }

    /**
     * Common exit for the cancel button, for every non-success result and for the second
     * permission callback.
     */
    public final void cancelYamlImport() {
        logger.info("Applying custom user yaml cancelled!");

        Toast.makeText(this, R.string.import_custom_user_config_cancelled, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 8765 is routed to u_2.d, with applyCustomUserYaml and cancelYamlImport
        // as its two callbacks; any other code is only logged.
        if (requestCode == 8765) {
            u_2.d(
                    this,
                    permissions,
                    () -> applyCustomUserYaml(),
                    () -> cancelYamlImport()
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
