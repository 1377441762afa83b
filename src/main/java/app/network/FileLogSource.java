package app.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A file copied into the report under the entry name it is given, or with its own name under the
 * folder it is given (a name ending in "/": "dst/", "logs/app/", ...). A file that is missing or
 * cannot be read leaves its entry empty.
 */
public class FileLogSource extends FileCollector {
    public static final Logger LOG = LoggerFactory.getLogger(FileLogSource.class);
    public final File file;

    public FileLogSource(File file, String name) {
        this(name.endsWith("/") ? name + file.getName() : name, file);
    }

    /** The file under the entry name given in full. */
    protected FileLogSource(String entryName, File file) {
        super(entryName);
        this.file = file;
    }

    public FileLogSource(String prefix, String path) {
        this(new File(path), prefix);
    }

    /** The file at the top of the archive, under its own name. */
    public FileLogSource(File file) {
        this(file.getName(), file);
    }

    @Override
    public void writeTo(ZipOutputStream zipOut) throws IOException {
        if (!file.isFile() || !file.canRead()) {
            LOG.warn("Cannot read file {}", file);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                zipOut.write(buffer, 0, read);
            }
        }
    }
}
