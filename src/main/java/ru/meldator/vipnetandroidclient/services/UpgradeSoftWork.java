package ru.meldator.vipnetandroidclient.services;

import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.notification.ErrorNotification;
import app.update.ParsedRequirements;
import app.update.UpgradePackage;
import app.upgrade.files.UpgradeFileFilter;
import app.upgrade.files.UpgradeFileObserver;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * The soft-update work: finds the update packages (APK with its .version description) that the
 * key distribution delivered, tells the user about them, watches for new ones and follows their
 * installation. Each run does the action its input names under {@link #ACTION}.
 */
public final class UpgradeSoftWork extends Worker {
    public static final Logger logger = LoggerFactory.getLogger(UpgradeSoftWork.class);
    public static final Logger LOG = logger;

    public static final String ACTION = "UpgradeSoftWork.ACTION";
    public static final String CHECK_NEW_UPGRADES_ACTION = "UpgradeSoftWork.CHECK_NEW_UPGRADES_ACTION";
    public static final String SHOW_UPGRADES_ACTION = "UpgradeSoftWork.SHOW_UPGRADES_ACTION";
    public static final String CLEAR_FOLDER_UPDATE_ACTION = "UpgradeSoftWork.CLEAR_FOLDER_UPDATE_ACTION";
    public static final String START_INSTALL_APK_ACTION = "UpgradeSoftWork.START_INSTALL_APK_ACTION";
    public static final String FINISH_INSTALL_APK_ACTION = "UpgradeSoftWork.FINISH_INSTALL_APK_ACTION";
    public static final String REMOVED_APK_ACTION = "UpgradeSoftWork.REMOVED_APK_ACTION";
    public static final String START_OBSERVER_ACTION = "UpgradeSoftWork.START_OBSERVER_ACTION";
    public static final String STOP_OBSERVER_ACTION = "UpgradeSoftWork.STOP_OBSERVER_ACTION";

    /** Extra of the package-installer broadcasts: the package name. */
    public static final String PKG_NAME_EXTRA = "pkgNameExtra";
    /** Extra of the install request: the update package's hash. */
    public static final String PKG_ID_EXTRA = "pkgIdExtra";
    /** Extra of UpgradeActivityDialog: the list of update packages offered. */
    public static final String UPGRADE_FILES_EXTRA = "UpgradeVersionFileExtra";

    /** The update packages found by the last check, by package name. */
    public static final HashMap<String, UpgradePackage> upgradesByPackage = new HashMap<>();

    /** The number of update packages the last check found. */
    public static volatile int availableUpgrades;

    /** Watches the folder of the .version files while the VPN service runs. */
    public static FileObserver observer;

    public UpgradeSoftWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** Runs the work for one action. */
    public static void enqueue(Context context, String action) {
        enqueue(context, new Data.Builder().putString(ACTION, action).build());
    }

    /** Runs the work with this input (its action under {@link #ACTION}, and its extras). */
    public static void enqueue(Context context, Data data) {
        logger.debug("Enqueue {}", data.getString(ACTION));
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpgradeSoftWork.class).setInputData(data).build();
        WorkManager.getInstance(context.getApplicationContext()).enqueue(request);
    }

    /** The folder the key distribution delivers the update APKs into. */
    public static File upgradeDir(Context context) {
        return CaltaLioClientApp.getInstance().component.getAppDirectories().getSoftUpdatesDir();
    }

    /** The folder of the update descriptions (.version files) and their install marks. */
    public static File softUpgradeDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        return new File(filesDir != null ? filesDir : new File("/sdcard"), "softupdates");
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data input = getInputData();
        String action = input.getString(ACTION);
        logger.debug("doWork {}", action);
        if (action == null) {
            return Result.failure();
        }
        try {
            switch (action) {
                case START_OBSERVER_ACTION:
                    startObserver(context);
                    break;
                case STOP_OBSERVER_ACTION:
                    stopObserver();
                    break;
                case CHECK_NEW_UPGRADES_ACTION: {
                    synchronized (upgradesByPackage) {
                        upgradesByPackage.clear();
                    }
                    checkForUpgrades(upgradeDir(context), softUpgradeDir(context), false);
                    ArrayList<UpgradePackage> found;
                    synchronized (upgradesByPackage) {
                        found = new ArrayList<>(upgradesByPackage.values());
                    }
                    dispatchUpgradeNotification(found, false);
                    updateStatusDatabase(found);
                    break;
                }
                case SHOW_UPGRADES_ACTION: {
                    synchronized (upgradesByPackage) {
                        upgradesByPackage.clear();
                    }
                    checkForUpgrades(upgradeDir(context), softUpgradeDir(context), true);
                    ArrayList<UpgradePackage> found;
                    synchronized (upgradesByPackage) {
                        found = new ArrayList<>(upgradesByPackage.values());
                    }
                    updateStatusDatabase(found);
                    if (!found.isEmpty()) {
                        Intent intent = new Intent();
                        intent.setClassName(context, "ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog");
                        intent.putExtra(UPGRADE_FILES_EXTRA, found);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                }
                case CLEAR_FOLDER_UPDATE_ACTION:
                    clearFolder(upgradeDir(context));
                    synchronized (upgradesByPackage) {
                        upgradesByPackage.clear();
                    }
                    updateStatusDatabase(new ArrayList<>());
                    ErrorNotification.SOFT_UPGRADE.cancel(context);
                    break;
                case START_INSTALL_APK_ACTION:
                    startInstall(context, input.getInt(PKG_ID_EXTRA, 0));
                    break;
                case FINISH_INSTALL_APK_ACTION:
                    finishInstall(input.getString(PKG_NAME_EXTRA), true);
                    break;
                case REMOVED_APK_ACTION:
                    finishInstall(input.getString(PKG_NAME_EXTRA), false);
                    break;
                default:
                    logger.error("Unknown action {}", action);
                    return Result.failure();
            }
        } catch (Exception e) {
            logger.error("Action {} failed", action, e);
            return Result.failure();
        }
        return Result.success();
    }

    /**
     * Reads every APK of upgradeDir with its description in softUpgradeDir; the ones that can be
     * installed, are newer than what is installed and whose requirements hold are kept in
     * {@link #upgradesByPackage}.
     */
    public final void checkForUpgrades(File upgradeDir, File softUpgradeDir, boolean fromUi) {
        File[] apks = upgradeDir.listFiles(new UpgradeFileFilter(0));
        logger.debug("Check for upgrades in {} (from UI: {}): {} apk", upgradeDir, fromUi, apks == null ? 0 : apks.length);
        if (apks == null) {
            return;
        }
        Context context = getApplicationContext();
        for (File apk : apks) {
            UpgradePackage upgradePackage = new UpgradePackage(context, apk, upgradeDir, softUpgradeDir);
            if (!upgradePackage.installable) {
                logger.debug("Not installable: {}", upgradePackage);
                continue;
            }
            boolean newer = upgradePackage.installedVersion == null
                    || upgradePackage.installedVersion.compareVersions(upgradePackage.productVersion) < 0;
            if (newer && upgradePackage.checkRequirements(context)) {
                synchronized (upgradesByPackage) {
                    upgradesByPackage.put(upgradePackage.packageName, upgradePackage);
                }
            } else {
                logger.debug("Skip {}: newer={}", upgradePackage, newer);
            }
        }
    }

    /** Shows the soft-update notification for the packages found, or removes it when there are none. */
    public final void dispatchUpgradeNotification(ArrayList upgrades, boolean force) {
        Context context = getApplicationContext();
        logger.debug("Upgrade notification: {} packages (force: {})", upgrades.size(), force);
        if (upgrades.isEmpty()) {
            ErrorNotification.SOFT_UPGRADE.cancel(context);
            return;
        }
        ParsedRequirements requirements = new ParsedRequirements();
        requirements.requirements = new ArrayList(upgrades);
        requirements.valid = true;
        ErrorNotification.SOFT_UPGRADE.show(context, requirements, SHOW_UPGRADES_ACTION);
    }

    /** Records how many update packages wait for installation. */
    public final void updateStatusDatabase(ArrayList upgrades) {
        availableUpgrades = upgrades.size();
        logger.debug("Available upgrades: {}", availableUpgrades);
    }

    private void startObserver(Context context) {
        stopObserver();
        File softUpgradeDir = softUpgradeDir(context);
        if (!softUpgradeDir.exists() && !softUpgradeDir.mkdirs()) {
            logger.error("Cannot create {}", softUpgradeDir);
        }
        FileObserver fileObserver = new UpgradeFileObserver(this, upgradeDir(context), softUpgradeDir, softUpgradeDir.getAbsolutePath());
        fileObserver.startWatching();
        observer = fileObserver;
        logger.debug("Observer started on {}", softUpgradeDir);
    }

    private static void stopObserver() {
        FileObserver fileObserver = observer;
        if (fileObserver != null) {
            fileObserver.stopWatching();
            observer = null;
            logger.debug("Observer stopped");
        }
    }

    private static void clearFolder(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                logger.error("Cannot delete file {}", file.getAbsolutePath());
            }
        }
    }

    /** Hands the update package with this hash to the package installer. */
    private void startInstall(Context context, int hash) {
        UpgradePackage target = null;
        synchronized (upgradesByPackage) {
            for (UpgradePackage upgradePackage : upgradesByPackage.values()) {
                if (upgradePackage.hash == hash) {
                    target = upgradePackage;
                }
            }
        }
        if (target == null) {
            logger.error("No upgrade with id {}", hash);
            return;
        }
        logger.debug("Start install of {}", target);
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(androidx.core.content.FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", target.apkFile));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** The installer reported the package installed (or removed): its update package is done. */
    private static void finishInstall(String packageName, boolean installed) {
        UpgradePackage upgradePackage;
        synchronized (upgradesByPackage) {
            upgradePackage = packageName == null ? null : upgradesByPackage.remove(packageName);
        }
        if (upgradePackage == null) {
            logger.debug("No upgrade for package {}", packageName);
            return;
        }
        upgradePackage.install(installed);
    }
}
