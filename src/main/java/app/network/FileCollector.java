package app.network;

import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * A report entry whose bytes are streamed into the archive as they are, instead of being collected
 * as text first.
 */
public abstract class FileCollector extends Collector {

    public FileCollector(String name) {
        super(name);
    }

    /** Writes the entry's bytes into the open zip entry. */
    public abstract void writeTo(ZipOutputStream zipOut) throws IOException;

    @Override
    public String collect() {
        return null;
    }
}
