package app.ui.checkdst;

import android.os.Environment;

import java.io.File;

/**
 * The places the DST search walks. A found file's folder is shown relative to the root of its
 * place (CheckDstEntry.parentPath).
 */
public enum ConfigProvider {
    STORAGE(Environment.getExternalStorageDirectory());

    public final File rootDir;

    ConfigProvider(File rootDir) {
        this.rootDir = rootDir;
    }
}
