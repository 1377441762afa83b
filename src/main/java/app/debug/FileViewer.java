package app.debug;

import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

/**
 * Opens a text file of the debug menu in the log-file screen, on the debug screen's back stack.
 */
public final class FileViewer {
    private FileViewer() {
    }

    public static void viewFile(DebugActivity activity, String path) {
        LogFileFragment.showLogFile(activity, path);
    }
}
