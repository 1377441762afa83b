/*
 * Lets another app request a client report to be written into a URI it supplies. The activity must
 * be started for a result. It checks the caller against a whitelist and checks that intent data is
 * present, setting the retained ExportViewModel state to ERROR when a check fails.
 * handleExportState ends the activity with a result for terminal states. From IDLE, it opens the
 * URI for writing and runs a DispatchTask on a single background thread, which receives the app's
 * report context. State changes are observed after that check, and onDestroy stops the executor
 * and unregisters the activity.
 */
package com.valtavo.ui.reports;

import app.holders.Holders;

import app.caltalio.CaltaLioPackages;

import app.keysetup.ActivityResultObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import export.ExportState;
import export.ExportViewModel;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import activities.ParentActivity;

import app.settings.binding.SettingsBinding;

import app.journal.report.ReportManager;

import app.tasks.DispatchTask;

import app.status2.TaskCallbackAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * <p>Активность генерации отчета о работе клиента из внешнего приложения.</p>
 */
public class ExportedMakeReportActivity extends ParentActivity {

    public static final Logger logger = LoggerFactory.getLogger(ExportedMakeReportActivity.class);

    /**
     * Callers that are always accepted, in addition to the packages reported by CaltaLioPackages.
     */
    public static final List<String> allowedPackages = Arrays.asList("com.valtavo.api.example", "com.valtavo.sdk.example");

    /**
     * One background thread per activity instance runs the report work off the main thread;
     * onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Retained in the ViewModelStore, so its state survives activity recreation.
     */
    public ExportViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied because the list from Arrays.asList has a fixed size and cannot be added to.
        List<String> whiteList = new ArrayList<>(allowedPackages);

        // Each entry is cast to String; a non-String entry throws ClassCastException.
        for (Object name : CaltaLioPackages.getCaltaLioPackageNames(this)) {
            whiteList.add((String) name);
        }

        setContentView(R.layout.monitoring_main);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        SettingsBinding provider = new SettingsBinding(store, factory, extras);
        // Reproduces ViewModelProvider.get: the key is the default-key prefix plus the qualified
        // class name, so the same retained ExportViewModel is returned on each recreation.
        KClass modelClass = Reflection.getOrCreateKotlinClass(ExportViewModel.class);
        String className = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (ExportViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        Intent intent = getIntent();
        // This is null unless the activity was started for a result, so a plain start ends with
        // RESULT_CANCELED.
        ComponentName componentName = getCallingActivity();
        logger.info("Caller: {}", componentName);
        if (intent == null || componentName == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            String callerPackageName = componentName.getPackageName();
            logger.info("Caller package: {}", callerPackageName);
            // A rejected caller does not return here; it only sets ERROR, and the state check
            // below decides what follows.
            if (!whiteList.contains(callerPackageName)) {
                logger.error("Not allowed: {}", callerPackageName);
                viewModel.getState().setValue(ExportState.ERROR);
            }

            Uri uri = intent.getData();
            if (uri == null) {
                logger.error("Null intent data");
                viewModel.getState().setValue(ExportState.ERROR);
            }

            // A recreated activity may already hold a terminal state; in that case it finishes
            // here without starting any work.
            if (!handleExportState(viewModel.getState().getValue())) {
                return;
            }

            // Registered only after the check above, and bound to this activity's lifecycle.
            viewModel.getState().observe(this, new ActivityResultObserver(this, 1));
            // Only IDLE starts a new export, so a report already in progress from an earlier
            // instance is not started twice.
            if (ExportState.IDLE == viewModel.getState().getValue()) {
                logger.debug("Collecting new report... → {}", uri);
                try {
                    // Throws FileNotFoundException when the URI cannot be opened for writing; that
                    // case is handled below.
                    OutputStream stream = getContentResolver().openOutputStream(uri);
                    Logger reportLogger = ReportManager.log;
                    Single reportTask = Single.just(CaltaLioClientApp.instance.reportContext);
                    Scheduler defaultScheduler = Holders.firstLazy;
                    // subscribeOn moves the subscription onto the executor thread. The first
                    // consumer receives the report context on success, and the second receives any
                    // error.
                    Single scheduledTask = reportTask.subscribeOn(Schedulers.from(executor));
                    scheduledTask.subscribe(new DispatchTask(this, stream, uri, 0), new TaskCallbackAdapter(19, this));
                } catch (FileNotFoundException e) {
                    logger.error("Cannot open report exporting uri: {}", uri, e);
                    viewModel.getState().setValue(ExportState.ERROR);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the executor from accepting new tasks, while a task already submitted can still
        // finish.
        executor.shutdown();
        Logger appLogger = CaltaLioClientApp.logger;
        CaltaLioClientApp application = (CaltaLioClientApp) getApplicationContext();
        application.activityMonitor.unregister(this, getClass().getSimpleName());
    }

    /**
     * Returns false when the activity has been finished with a result for the given state.
     */
    public final boolean handleExportState(final ExportState exportState) {
        // A null state throws NullPointerException here.
        logger.debug("→ {}", exportState.name());
        // Branches on ordinal, so the outcome depends on the declaration order of ExportState;
        // reordering the enum changes which states finish the activity.
        switch (exportState.ordinal()) {
            // Ordinals 0 and 1 keep the activity open and return true.
            case 0:
                logger.debug("Idle");
                return true;
            case 1:
                logger.debug("In progress");
                return true;
            // Ordinal 2 finishes with RESULT_OK, and ordinal 3 finishes with RESULT_CANCELED.
            case 2:
                setResult(Activity.RESULT_OK);
                finish();
                return false;
            case 3:
                setResult(Activity.RESULT_CANCELED);
                finish();
                return false;
            // Any later ordinal is treated like a running state and keeps the activity open.
            default:
                return true;
        }
    }
}
