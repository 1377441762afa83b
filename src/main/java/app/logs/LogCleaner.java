/*
 * Deletes log files older than seven days from two workspace directories. run walks LOG_NAMES and,
 * for each name, cleans the common directory first and then the log root directory. cleanLogs
 * lists files that pass a readability check, a writability check and a filter built from the name.
 * It then works out a cutoff from today's date and deletes each listed file modified before that
 * cutoff. Failures are logged and never thrown.
 */
package app.logs;

import app.vpn.AppDirectories;

import R4.Intrinsics;

import org.apache.commons.io.filefilter.CanReadFileFilter;
import org.apache.commons.io.filefilter.CanWriteFileFilter;
import Z5.j_2;
import Z5.l;
import Z5.n_2;

import l4.Preconditions;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class LogCleaner implements Runnable {
    public static final Logger logger = LoggerFactory.getLogger(LogCleaner.class);
    public static final String[] LOG_NAMES = new String[]{"alg.log", "app", "checks", "crash", "dns", "iplir", "vpn", "mftp", "unmerge", "admin", "upgrade", "vipnetadm", "vupgrade", "caltalio_err", "udb", "rem"};
    /**
     * The retention period that run passes to every cleanLogs call.
     */
    public final int retentionDays = 7;
    public final AppDirectories workspace;

    public LogCleaner() {
        AppDirectories directories = CaltaLioClientApp.getInstance().component.workspace();
        Preconditions.f(directories);
        this.workspace = (AppDirectories)directories;
    }

    // Deletes files of the given log name in dir that were last modified before the retention period.
    public final synchronized void cleanLogs(int retentionDays, File dir, String name) {
        logger.trace("Cleaning {}.* logs in {} older than {} days.", new Object[]{name, dir, retentionDays});
        n_2 filter = l.b(name);
        // A directory that is missing, is not a directory or cannot be read is only logged as an
        // error, and nothing is deleted from it.
        if (dir.exists() && dir.isDirectory() && dir.canRead()) {
            File[] oldFiles = dir.listFiles((FileFilter) l.a(j_2.d, CanReadFileFilter.CAN_READ, CanWriteFileFilter.CAN_WRITE, filter));
            Intrinsics.c(oldFiles);
            File[] candidates = oldFiles;
            Calendar calendar = Calendar.getInstance();
            // Field 5 is Calendar.DAY_OF_MONTH. With retentionDays 7 and a run at noon on the
            // 10th, the cutoff is noon on the 3rd, and only files last modified before then are
            // removed.
            calendar.add(5, -retentionDays);
            long time = calendar.getTimeInMillis();

            for(int index = 0; index < candidates.length; ++index) {
                File oldFile = candidates[index];
                if (oldFile.lastModified() < time) {
                    logger.trace("Deleting {}", oldFile.getAbsolutePath());
                    // A failed delete is logged, and the loop moves on to the next file.
                    if (!oldFile.delete()) {
                        logger.error("Can't delete old log file {}", oldFile.getAbsolutePath());
                    }
                }
            }
        } else {
            logger.error("Cannot access dir: {}", dir);
        }

    }

    @Override
    public final void run() {
        String[] names = LOG_NAMES;
        int count = names.length;

        // Because cleanLogs is synchronized, the directory passes of concurrent runs on one
        // instance do not overlap.
        for(int index = 0; index < count; ++index) {
            String logName = names[index];
            this.cleanLogs(this.retentionDays, new File(this.workspace.getCommonDir()), logName);
            this.cleanLogs(this.retentionDays, this.workspace.getLogRootDir(), logName);
        }

    }
}
