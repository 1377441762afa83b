package app.journal.report;

import app.vpn.AppDirectories;

import app.ui.checkdst.CrashDumpFilter;

import Z5.d_2;
import Z5.j_2;
import Z5.l;
import Z5.n_2;

import app.axml.AppPrefs;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.apache.commons.io.filefilter.CanReadFileFilter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import crash.report.ReportSenderException;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * Owns the crash reports directory, installs the process-wide uncaught exception handler, and
 * keeps reports and native dumps within the limits set in rotateLogs.
 */
public final class ReportManager {

    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(ReportManager.class);
    /** log under the name the debug screen reads. */
    public static final org.slf4j.Logger LOG = log;

    public final CaltaLioClientApp app;
    public final AppDirectories settings;
    public final File reportsDir;
    /** The folder of the app's log files. */
    public final File logDir;
    /**
     * A single thread runs queued reports one at a time, in the order they were queued.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ReportManager(CaltaLioClientApp app, AppDirectories settings) {
        this.app = app;
        this.settings = settings;
        reportsDir = new File(settings.getCrashesDir());
        logDir = new File(settings.logDir);
        if (!reportsDir.exists() && !reportsDir.mkdirs()) {
            log.error("Cannot create reports directory {}", reportsDir);
        }
        // Read the current default handler before replacing it, because afterwards it can no
        // longer be obtained.
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, exceptionHandler));
        // Trims old reports at startup, before any new report is built.
        rotateLogs();
    }

    public static void attachFilePaths(List<File> files) {
        ErrorReporter reporter = ACRA.getErrorReporter();
        StringBuilder filePaths = new StringBuilder();
        for (File file : files) {
            // The separator goes between entries only, so an empty list gives an empty string.
            if (filePaths.length() > 0) {
                filePaths.append(File.pathSeparatorChar);
            }
            if (file != null) {
                filePaths.append(file.getAbsolutePath());
            } else {
                log.error("null file in {}", files);
            }
        }
        reporter.putCustomData("attachments", filePaths.toString());
    }

    public static List<File> listReportFiles(File dir, n_2 filterSpec) {
        d_2 baseLogFilter = l.a(j_2.e, CanReadFileFilter.CAN_READ);
        FileFilter filter = (filterSpec != null) ? l.a(baseLogFilter, filterSpec) : baseLogFilter;
        File[] files = dir.listFiles(filter);
        // Returns null, not an empty list, when the directory cannot be listed.
        if (files == null) {
            log.error("Can't read reports dir " + dir.getAbsolutePath());
            return null;
        }
        log.trace("Found {} files in dir {}", files.length, dir.getAbsolutePath());
        List<File> list = Arrays.asList(files);
        // newest files first
        Collections.sort(list, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        if (log.isTraceEnabled()) {
            log.trace("Files in dir {}", dir.getAbsolutePath());
            for (File f : list) {
                log.trace("  {}", f.getName());
            }
        }
        return list;
    }

    /**
     * Вывод стека исключения в лог
     */
    public static void logThrowable(Throwable e) {
        StackTraceElement[] stack = e.getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append(e.getClass().getCanonicalName()).append(": ").append(e.getMessage()).append("\n");
        for (StackTraceElement el: stack) {
            sb.append("    ").append(el.toString()).append("\n");
        }
        log.error(sb.toString());
    }

    /**
     * Ротация файлов
     * @param maxHistory храним не старше N дней
     * @param maxSize максимальный общий размер истории в байтах
     * @param maxFiles максимальное количество файлов
     */
    public static void rotateFiles(int maxHistory, final long maxSize, final int maxFiles, List<File> files) {
        // Expects files sorted newest first. A folder that cannot be listed gives null
        // (listReportFiles): there is nothing to rotate then.
        if (files == null) {
            return;
        }
        log.trace("Rotate files: {}, keepFiles={}, keepDays={}, maxSize={}", files, maxFiles, maxHistory, maxSize);
        Calendar cal = Calendar.getInstance();
        // For example, maxHistory 7 puts the cutoff seven days before now; anything modified
        // earlier is deleted.
        cal.add(Calendar.DATE, -maxHistory);
        final long oldestDate = cal.getTimeInMillis();
        long totalSize = 0;
        int count = 0;
        int deleted = 0; 
        for (File file: files) {
            long size = file.length();
            long modified = file.lastModified();
            // The count also includes deleted files, so it is the file's position in the list
            // rather than the number kept.
            ++count;
            // A file is kept only if all three limits still hold. With 4 MiB and files of 1.5,
            // 1.5, 1.5 and 0.5 MiB, the third is deleted (it would reach 4.5 MiB) but the fourth
            // is kept (3.5 MiB).
            if (count <= maxFiles && modified >= oldestDate && totalSize + size <= maxSize) {
                totalSize += size;
            } else {
                log.trace("Delete old report file: {}, size: {}, modified: {}", file.getAbsolutePath(), size, modified);
                ++deleted;
                // A failed delete is only logged, and the file remains on disk.
                if (!file.delete()) {
                    log.error("Can't delete old report file {}", file.getAbsolutePath());
                }
            }
        }
        log.trace("Rotate, removed {} files", deleted);
    }

    public final File buildReport(String sourceId, boolean needDump) throws ReportSenderException {
        CaltaLioClientApp app = this.app;
        log.debug("Building report '{}'", sourceId);
        // Posted once before the attempts and again in finally, so it fires at both start and end,
        // even on an exception.
        ReportBuilder.postReportEvent();
        try {
            // Up to three attempts. After each failure, rotation frees room before the next try;
            // null is returned if all three fail.
            for (int i = 0; i < 3; ++i) {
                File reportZip = new ReportBuilder(app, reportsDir, needDump).createReportArchive(sourceId);
                if (reportZip.exists()) {
                    log.debug("New report {} collected successfully", reportZip);
                    File reportsArchive = createReportsBundle(null);
                    if (reportsArchive != null && reportsArchive.exists()) {
                        log.debug("New reports bundle {} collected successfully", reportsArchive);
                        return reportsArchive;
                    }
                }
                log.error("Failed to collect report file in attempt {}. Rotate logs and try again", i);
                rotateLogs();
            }
            log.error("Failed to collect report file after {} attempts", 3);
        } finally {
            ReportBuilder.postReportEvent();
        }
        return null;
    }

    public final void writeConnectReport(OutputStream zipStream) throws ReportSenderException {
        CaltaLioClientApp app = this.app;
        log.debug("Building report '{}'", "connect");
        ReportBuilder.postReportEvent();
        try {
            File file = new ReportBuilder(app, reportsDir, false).createReportArchive("connect");
            // If the archive was not created, nothing is written to the caller's stream.
            if (file.exists()) {
                log.debug("New report {} collected successfully", file);
                createReportsBundle(zipStream);
            }
        } finally {
            ReportBuilder.postReportEvent();
        }
    }

    public final void renameCrashDumps() {
        AppDirectories settings = this.settings;
        File dir = new File(settings.getCommonDir());
        File[] files = dir.listFiles(new CrashDumpFilter(1));
        // Throws if the common directory cannot be listed.
        List<File> list = Arrays.asList(Objects.requireNonNull(files));
        if (list.isEmpty()) {
            return;
        }
        for (File file : list) {
            String path = file.getName();
            log.error("Native crash dump flag detected: {}", path);
            File newFile = new File(settings.getCommonDir(),
                    "crash_5.2.1.184_"
                            + ReportBuilder.dateFormat.format(new Date(file.lastModified()))
                            + ".dmp");
            log.info("Renaming crash dump {} → {}", file.getName(), newFile.getName());
            if (!file.renameTo(newFile)) {
                log.error("Unable to rename crash dump to {}", newFile.getName());
            }
        }
        // One report is queued however many dumps were found, and even if a rename failed.
        queueReport("native_crash");
    }

    public final File createReportsBundle(OutputStream zipStream) {
        File zipFile = null;
        File dir = new File(settings.getCrashesDir() + "tmp");
        if (!dir.isDirectory() && !dir.mkdir()) {
            log.error("Unable to create dir , tmpDir");
            return null;
        }
        try {
            // A failed cleanup is only logged, and bundling continues.
            FileUtils.cleanDirectory(dir);
        } catch (IOException e) {
            log.error("Reports temp folder cleanup failed", e);
        }
        ZipOutputStream zos = null;
        try {
            // When the caller supplies a stream, the bundle goes there and null is returned.
            // Otherwise it is written to a file in the tmp directory and that file is returned.
            if (zipStream == null) {
                zipFile = new File(dir, ReportBuilder.reportFileName(null));
                zipStream = new FileOutputStream(zipFile);
            }
            zos = new ZipOutputStream(zipStream);
            for (File file : listReportFiles(CaltaLioClientApp.component.reportManager.reportsDir, null))
                if (Utils.isValidZip(file)) {
                    log.trace("report.zip: adding {}", file);
                    // Entries are grouped under the tag taken from the name, e.g.
                    // "report_crash_1.zip" puts its entries under "crash_1/".
                    String tag = file.getName().replaceFirst("report_(.*)\\.zip", "$1");
                    ZipInputStream zis = null;
                    try {
                        zis = new ZipInputStream(new FileInputStream(file));
                        ZipEntry entry;
                        while ((entry = zis.getNextEntry()) != null) {
                            zos.putNextEntry(new ZipEntry(tag + "/" + entry.getName()));
                            IOUtils.copy(zis, zos);
                            zos.closeEntry();
                        }
                    } catch (IOException e) {
                        log.error("report.zip: error collecting {}", file, e);
                    } finally {
                        IOUtils.closeQuietly(zis);
                    }
                } else {
                    // Archives that fail the validity check are deleted so they are not picked up
                    // again.
                    log.error("Broken report zip detected: {}, removing!", file);
                    if( ! file.delete() ){
                        log.error("Cannot delete file {}", file.getAbsolutePath());
                    }
                }
        } catch (IOException e) {
            log.error("report.zip generation error", e);
        } finally {
            IOUtils.closeQuietly(zos);
        }
        return zipFile;
    }

    /** A report with this label is made in the background (queueReport). */
    public final void sendReport(final String label) {
        queueReport(label);
    }

    /** A report of an error with this label is made in the background (queueReport). */
    public final void reportError(final String label) {
        queueReport(label);
    }

    public final void queueReport(final String label) {
        log.info("Queuing new report with label {}", label);
        // Runs on the single shared executor, so this call returns before the report exists.
        new ReportAsyncTask(this).executeOnExecutor(executor, label);
    }

    /**
     * needSaveDumps must not be null, because it is unboxed when passed to buildReport.
     */
    public final File makeReport(String label, Boolean needSaveDumps) {
        log.info("Making new report, label={}", label);
        JournalEventType eventType = JournalEventType.REPORT_ERROR;
        Journal.addEvent(eventType, label);
        MonitoringJournal monitoringJournal = MonitoringJournal.INSTANCE;
        MonitoringEventType event = MonitoringEventType.REPORT_ERROR;
        MonitoringJournal.addEvent(event, label);
        try {
            // Rotating first makes room for the new report.
            rotateLogs();
            File f = buildReport(label, needSaveDumps);
            if (f != null) {
                // The flag is set only when a report file was actually produced.
                AppPrefs.prefs.edit().putBoolean("haveUnsentReportsPref", true).apply();
                log.trace("Made new report file: {}", f);
                return f;
            }
        } catch (ReportSenderException ex) {
            log.error("Error building report", ex);
        }
        return null;
    }

    // Уменьшает количество файлов отчета и логов, удаляя лишние и устаревшие
    public final void rotateLogs() {
        List<File> files = listReportFiles(reportsDir, null);
        // Reports are limited to 7 days, 4 MiB in total and the 10 newest files.
        rotateFiles(7, 4 * 1024 * 1024, 10, files);
        // Dumps in the common directory are limited to 7 days, 8 MiB and 3 files.
        files = listReportFiles(new File(settings.getCommonDir()), new n_2(".dmp", V5.e_2.SENSITIVE, 2));
        rotateFiles(7, 8 * 1024 * 1024, 3, files);
    }

}
