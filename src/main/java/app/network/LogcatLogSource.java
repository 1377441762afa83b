package app.network;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * The system log: logcat's buffer is dumped into the given file first (logcat -d -f path), then the
 * file is copied into the report under the entry name.
 */
public class LogcatLogSource extends FileLogSource {
    public LogcatLogSource(String name, String path) {
        super(name, new File(path));
    }

    @Override
    public void writeTo(ZipOutputStream zipOut) throws IOException {
        new CommandLogSource(name, new ProcessBuilder("logcat", "-d", "-f", file.getAbsolutePath())).readOutput();
        super.writeTo(zipOut);
    }
}
