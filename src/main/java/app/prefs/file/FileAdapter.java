package app.prefs.file;

import java.io.File;

/** The folders of a file preference store: one file per key in baseDir, .bak copies in backupDir. */
public final class FileAdapter {
    public static final String[] EMPTY_NAMES = new String[0];

    public final File baseDir;
    public final File backupDir;

    public FileAdapter(File baseDir, File backupDir) {
        this.baseDir = baseDir;
        this.backupDir = backupDir;
    }
}
