/*
 * Shows a confirm-or-cancel screen for a firewall rules XML file passed as the intent's data URI.
 * On confirmation it copies the file into the temp directory and hands its path to the
 * controller's credentials object. onCreate takes the VpnController from the application
 * component, checks the intent and URI, then picks a layout: with no ready key system only a
 * cancel button is wired, otherwise apply and cancel both are. applyFwXml and cancelFwXmlApply
 * each end by finishing, so the screen covers a single decision, and applyFwXml relies on onCreate
 * having stored a non-null URI.
 */
package ru.meldator.vipnetandroidclient.ui;

import app.core.AppInitializer;
import app.core.VpnController;
import di.AppComponent;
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

public class ApplyFwXmlActivity extends i {
    public static final Logger logger = LoggerFactory.getLogger(ApplyFwXmlActivity.class);
    /**
     * Controller taken from the application component in onCreate; applyFwXml reads its settings
     * for the temp path and its credentials to apply the rules.
     */
    public VpnController appComponent;
    /**
     * Data URI of the launching intent; it stays null when onCreate returns early, and in that
     * case no button is wired that would read it.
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

        // Without a ready key system only the cancel button is wired; the apply button is looked
        // up and given a listener only in the else branch.
        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            setContentView(R.layout.activity_apply_fw_xml_no_key_sys);
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
            View cancelApplyFwXml = findViewById(R.id.cancel_button);
            cancelApplyFwXml.setOnClickListener(v -> {
                cancelFwXmlApply();
            });
        } else {
            setContentView(R.layout.activity_apply_fw_xml);
            InsetsUtils.applyInsets(findViewById(R.id.el_root), true, true, false, true);
            View cancelApplyFwXml = findViewById(R.id.cancel_button);
            cancelApplyFwXml.setOnClickListener(v -> {
                cancelFwXmlApply();
            });
            View applyFwXml = findViewById(R.id.apply_button);
            applyFwXml.setOnClickListener(v -> {
                applyFwXml();
            });
        }
    }

    /**
     * Copies the URI's content to user.xml in the temp directory, applies it, deletes the copy and
     * reports the outcome. Any exception during the copy is logged and leaves fwXml null, which is
     * then treated the same way as a refused file name.
     */
    public final void applyFwXml() {
        VpnController controller = appComponent;
        AppDirectories directories = controller.settings;
        Logger copyLogger = DstFileCopier.logger;
        copyLogger.trace("fw xml uri = {}", uri.toString());
        boolean applied = false;
        File fwXml = null;
        try {
            if (!"file".equals(uri.getScheme()) || uri.getPath().toLowerCase().endsWith(".xml")) {
                // The name is fixed and append is false, so each run overwrites the previous copy.
                File target = new File(directories.getTmpPath(), "user.xml");
                try (InputStream stream = getContentResolver().openInputStream(uri)) {
                    Utils.copyAndClose(stream, new FileOutputStream(target, false));
                }
                fwXml = target;
            }
        } catch (Exception e) {
            copyLogger.error("fw xml file copy error", e);
        }

        Logger controllerLogger = VpnController.LOG;
        if (fwXml == null) {
            controllerLogger.error("fw xml is null!");
        } else {
            controllerLogger.info("Applying fw xml... {}", fwXml);
            // applied stays false unless this call returns true, and that flag alone picks the
            // toast shown below.
            applied = controller.credentials.applyUserFwRules(fwXml.getAbsolutePath());
            if (!applied) {
                controllerLogger.error("Cannot apply new fw xml");
            }
            // The temp copy is removed whether or not applying succeeded; a failed delete is only
            // logged.
            if (fwXml.exists() && !fwXml.delete()) {
                controllerLogger.error("Cannot delete tmp fw xml");
            }
        }

        if (applied) {
            Toast.makeText(ApplyFwXmlActivity.this, R.string.firewall_rules_accepted, Toast.LENGTH_LONG)
                    .show();
            finish();
        } else {
            // On failure the error toast is followed by the cancel toast that cancelFwXmlApply
            // shows before finishing.
            String message = getResources().getString(R.string.firewall_rules_error);
            logger.info("Error applying fw xml: {}", message);
            Toast.makeText(ApplyFwXmlActivity.this, R.string.firewall_rules_error, Toast.LENGTH_LONG)
                    .show();

            cancelFwXmlApply();
        }
    }

    /**
     * Common exit for the cancel button, for a failed apply and for the second callback passed on
     * a permission result.
     */
    public final void cancelFwXmlApply() {
        logger.info("Applying fw xml cancelled!");

        Toast.makeText(ApplyFwXmlActivity.this, R.string.firewall_rules_cancelled, Toast.LENGTH_LONG)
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

        // Only request code 18765 is routed: the permissions array goes to u_2.d with applyFwXml
        // and cancelFwXmlApply as its two callbacks, and any other code is only logged.
        if (requestCode == 18765) {
            u_2.d(
                    this,
                    permissions,
                    () -> applyFwXml(),
                    () -> cancelFwXmlApply()
            );
        } else {
            logger.error("Unhandled permission request: {}", requestCode);
        }
    }

    @Override
    public final void onDestroy() {
        // After the base teardown the activity registers itself with the application's
        // sessionRegistry under its simple class name.
        super.onDestroy();
        CaltaLioClientApp cApp = (CaltaLioClientApp) getApplicationContext();
        cApp.sessionRegistry.register(this, this.getClass().getSimpleName());
    }
}
