/*
 * Shows a list of available upgrade files and carries one pending UpgradePackage through
 * installation or saving. onCreate reads the list from the UpgradeVersionFileExtra extra and
 * restores pendingUpgrade from saved state; setupContent binds the list and observes the view
 * model's installing and statusText values. installUpgrade either runs InstallCoroutine in-process
 * when device management is enabled, or hands a START_INSTALL_APK_ACTION work request to the
 * background and closes. The save path opens the system document picker, copies the APK into the
 * chosen document in onActivityResult, and then openInstallInfo starts InfoUpgradeActivityDialog.
 */
package ru.meldator.vipnetandroidclient.ui.upgrade;

import a5.v_2;

import app.ui.MultiTypeAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.lifecycle.C_2;
import androidx.lifecycle.P_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.E_2;
import androidx.work.Data;
import androidx.work.u_2;

import crash.Crashes;

import app.di.ReportHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import k.i;

import app.policies.DispatchingLambda;

import app.notification.ErrorNotification;

import eldatra.AdkObserverAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

import app.service.UpgradeStats;
import app.support.AndroidUtils;

import app.update.UpgradePackage;

import app.upgrade.InstallCoroutine;
import app.upgrade.InstallProgressDialog;
import app.upgrade.InstallViewModel;
import app.upgrade.UpgradeDialogAction;
import app.upgrade.UpgradeDialogValueProvider;

import app.wrapper.TaggedWrapper;
import kotlin.io.FilesKt;

public final class UpgradeActivityDialog extends i {

    public ReportHolder binding;
    public InstallProgressDialog installer;

    /**
     * Becomes true once the APK has been copied to a user-chosen document, which makes
     * openInstallInfo show the saved-to message instead of the default folder message.
     */
    public boolean savedApk;

    /**
     * Empty means no saved document name, so openInstallInfo falls back to the APK file's own
     * name.
     */
    public String savedApkName = "";

    public final A3.b viewModel = new A3.b(R4.q_2.a(InstallViewModel.class),
            new UpgradeDialogValueProvider(this, 1),
            new UpgradeDialogValueProvider(this, 0),
            new UpgradeDialogValueProvider(this, 2));
    /**
     * Upgrade entries shown in the list; an empty list makes setupContent close the dialog.
     */
    public ArrayList upgradeFiles = new ArrayList<>();
    public static final Logger LOGGER = LoggerFactory.getLogger(UpgradeActivityDialog.class);
    /**
     * Ties the document-picker result back to onActivityResult.
     */
    public final int REQUEST_SAVE_APK = 123456789;
    /**
     * Must be set before installUpgrade runs or a save result arrives; both paths log and finish
     * when it is null. It survives recreation through the UPGRADE_TO_INSTALL key.
     */
    public UpgradePackage pendingUpgrade;

    public final void setupContent() {
        if (upgradeFiles.isEmpty()) {
            finish();
        } else {
            RecyclerView recyclerView = (RecyclerView) binding.second;
            // 1: vertical orientation
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(upgradeFiles, new TaggedWrapper(5, this));
            recyclerView.setAdapter(multiTypeAdapter);

            // Each change of installing goes to showInstallProgress(boolean) and each change of
            // statusText goes to showToast(String); the names and JVM signatures handed to
            // DispatchingLambda have to match those methods.
            C_2 installing = ((InstallViewModel) viewModel.getValue()).installing;
            installing.e(this, new AdkObserverAdapter(new DispatchingLambda(1,
                    this,
                    UpgradeActivityDialog.class,
                    "showInstallProgress",
                    "showInstallProgress(Z)V", 0, 7)));
            C_2 statusText = ((InstallViewModel) viewModel.getValue()).statusText;
            statusText.e(this, new AdkObserverAdapter(new DispatchingLambda(1,
                    this,
                    UpgradeActivityDialog.class,
                    "showToast",
                    "showToast(Ljava/lang/String;)V", 0, 8)));
        }
    }

    /**
     * In-process install: installing is set to true before InstallCoroutine starts, so the
     * observer from setupContent shows progress. Unlike the background-work path, the activity is
     * not finished here. InstallCoroutine receives this activity, the APK file and the view model.
     */
    public final void installViaKnox(UpgradePackage pendingUpgrade) {
        String tag = "Using Knox installation for " + pendingUpgrade.apkFile.getName();
        LOGGER.debug(tag);
        InstallViewModel viewModel = (InstallViewModel) this.viewModel.getValue();
        File apk = pendingUpgrade.apkFile;
        C_2 installing = viewModel.installing;
        installing.j(Boolean.TRUE);
        Object progress = installing.d();
        InstallViewModel.log.trace("vm=" + viewModel + " installProgress=" + progress);
        v_2.m(P_2.g(viewModel), a5.C_2.b, null, new InstallCoroutine(this, apk, viewModel, null), 2);
    }

    public final void pickSaveLocation(File apk) {
        //Получаем из файла его расширение
        String extension = MimeTypeMap.getFileExtensionFromUrl(apk.getPath());
        String type = null;
        //Вычисляем MimeType
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        Intent shareOutput = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        shareOutput.addCategory(Intent.CATEGORY_OPENABLE);
        shareOutput.setType(type == null ? "*/*" : type);
        shareOutput.putExtra(Intent.EXTRA_TITLE, apk.getName());
        startActivityForResult(shareOutput, REQUEST_SAVE_APK);
    }

    public final void openInstallInfo(File apkFile) {
        // Picks the name and message to show: after a save, a savedApkName such as "copy.apk" goes
        // with saved_upgrades_to_dir_msg; otherwise the APK's own name goes with
        // saved_upgrades_dir_msg.
        String apkFileName = savedApkName.length() == 0 ? apkFile.getName() : savedApkName;
        String folderName;
        if (savedApk) {
            folderName = getString(R.string.saved_upgrades_to_dir_msg);
        } else {
            folderName = getString(R.string.saved_upgrades_dir_msg);
        }

        Intent info = new Intent(UpgradeActivityDialog.this, InfoUpgradeActivityDialog.class);
        info.putExtra("APK_FILE_NAME", apkFileName);
        info.putExtra("FOLDER_NAME", folderName);
        UpgradeActivityDialog.this.startActivity(info);
        // Once the user has been pointed at the APK, the folder-clear work action is sent, the
        // SOFT_UPGRADE notification is cancelled and UpgradeStats is reset to 0.
        Context applicationContext = getApplicationContext();
        Crashes.startWorkAction(applicationContext, "UpgradeSoftWork.CLEAR_FOLDER_UPDATE_ACTION");
        ErrorNotification.SOFT_UPGRADE.cancel(UpgradeActivityDialog.this);
        UpgradeStats.set(0);
    }

    public final void installUpgrade() {
        UpgradePackage pendingUpgrade = this.pendingUpgrade;
        if (pendingUpgrade == null) {
            LOGGER.error("Null upgrade");
            finish();
        } else {
            // With device management enabled the install runs in-process; otherwise it is handed
            // to background work and this dialog closes.
            if (AndroidUtils.isDeviceManagementEnabled(this)) {
                installViaKnox(pendingUpgrade);
            } else {
                String fileName = pendingUpgrade.apkFile.getName();
                LOGGER.debug("Using Android installation for " + fileName);

                // The work input gets two entries: UpgradeSoftWork.ACTION set to
                // START_INSTALL_APK_ACTION, and pkgIdExtra set to the package hash.
                kotlin.Pair[] results = new kotlin.Pair[]{
                        new kotlin.Pair("UpgradeSoftWork.ACTION", "UpgradeSoftWork.START_INSTALL_APK_ACTION"),
                        new kotlin.Pair("pkgIdExtra", pendingUpgrade.hash)};
                E_2 data = new E_2();

                // The loop bound 2 matches the two pairs above. Each pair is passed to data.c with
                // its second element first, then its first element, the key, cast to String.
                for (int i = 0; i < 2; i++) {
                    kotlin.Pair result = results[i];
                    data.c(result.getSecond(), (String) result.getFirst());
                }
                Data installData = data.b();
                Context context = getApplicationContext();
                Crashes.startWork(context, installData);
                finish();
            }

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data for REQUEST_SAVE_APK is handled; cancellations
        // and other request codes leave the dialog as it is.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_SAVE_APK) {
            try {
                UpgradePackage upgrade = pendingUpgrade;
                Uri uri = data.getData();

                if (upgrade == null || uri == null) {
                    LOGGER.error("Null upgrade or uri null");
                    finish();
                    return;
                }
                ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(uri, "w");
                File apkFile = upgrade.apkFile;
                if (descriptor != null) {
                    Throwable descriptorError = null;
                    // Nested finally blocks close the stream first and then the descriptor, each
                    // handing the error in flight, if any, to PolicyHelper.closeWithSuppressed.
                    try {
                        FileOutputStream fos = new FileOutputStream(descriptor.getFileDescriptor());
                        Throwable streamError = null;
                        try {
                            // Writes the bytes returned by FilesKt.readBytes(apkFile) in a single call.
                            fos.write(FilesKt.readBytes(apkFile));
                        } catch (Throwable e) {
                            streamError = e;
                            throw e;
                        } finally {
                            PolicyHelper.closeWithSuppressed(fos, streamError);
                        }
                    } catch (Throwable e) {
                        descriptorError = e;
                        throw e;
                    } finally {
                        PolicyHelper.closeWithSuppressed(descriptor, descriptorError);
                    }
                }

                // Records the document's name for openInstallInfo: a URI path ending in
                // "/upgrade.apk" gives "upgrade.apk", and a null path leaves the name empty.
                savedApk = true;
                String path = uri.getPath();
                String name = path != null ? new File(path).getName() : null;
                savedApkName = name == null ? "" : name;
                openInstallInfo(apkFile);
                finish();
            } catch (IOException e) {
                LOGGER.error("Failed save apk file: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.upgrade_dialog, null, false);
        // Fails fast when the list view is absent and names its id in the exception.
        RecyclerView recyclerView = (RecyclerView) PolicyHelper.findChildViewById(view, R.id.upgrades_list);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.upgrades_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        binding = new ReportHolder(root, 9, recyclerView);
        root.setClipToOutline(true);
        setContentView((LinearLayout) binding.first);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Stretches the dialog window to the full display width in pixels.
        params.width = getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);

        // pendingUpgrade is restored before setupContent runs, so a recreated dialog keeps its
        // upgrade; a stored value of another type yields null.
        if (savedInstanceState != null) {
            Serializable persisted = savedInstanceState.getSerializable("UPGRADE_TO_INSTALL");
            pendingUpgrade = persisted instanceof UpgradePackage ? (UpgradePackage) persisted : null;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Serializable extra = bundle.getSerializable("UpgradeVersionFileExtra");
                // A missing extra, or one that is not an ArrayList, yields an empty list, which
                // setupContent turns into finish().
                ArrayList parsed = extra instanceof ArrayList ? (ArrayList) extra : null;
                upgradeFiles = parsed == null ? new ArrayList<>() : parsed;
            }
        }
        setupContent();
        LOGGER.debug("UpgradeActivityDialog Create");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Context context = getApplicationContext();
        ((CaltaLioClientApp) context).activityRegistry.unregister(this, "UpgradeActivityDialog");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 goes to u_2.d with the permissions and two UpgradeDialogAction callbacks
        // built on this activity; every other code is only logged.
        if (requestCode == 1) {
            u_2.d(this, permissions, new UpgradeDialogAction(this, 0), new UpgradeDialogAction(this, 1));
        } else {
            Integer code = requestCode;
            LOGGER.error("Unhandled permission request: {}", code);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate reads back; a null pendingUpgrade is stored and
        // restored as null.
        outState.putSerializable("UPGRADE_TO_INSTALL", pendingUpgrade);
    }
}
