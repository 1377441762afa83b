package app.ui.checkdst;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters of the crash-report code, chosen by kind. Kind 1: native crash dumps the core has
 * written and the app has not yet renamed (".dmp" files not starting with "crash_").
 */
public final class CrashDumpFilter implements FileFilter {
    public final int kind;

    public CrashDumpFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && name.endsWith(".dmp") && !name.startsWith("crash_");
    }
}
