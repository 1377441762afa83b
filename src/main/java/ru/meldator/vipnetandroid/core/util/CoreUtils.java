/*
 * Static file-system helpers: a directory tree is created in Java, directories and files are
 * removed through native methods, and a Closeable is closed with any IOException logged instead of
 * thrown.
 */
package ru.meldator.vipnetandroid.core.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Утилитный класс.
 */
public abstract class CoreUtils {
    public static final Logger logger = LoggerFactory.getLogger(CoreUtils.class);

    /**
     * Does nothing when the path already exists, even if it is a plain file; otherwise mkdirs
     * creates all missing parents, and a false result becomes an IOException naming the absolute
     * path.
     */
    public static void createDirectory(String path) throws IOException {
        File directory = new File(path);
        if (!directory.exists()) {
            boolean createFlag = directory.mkdirs();
            if (!createFlag) {
                throw new IOException("Could not create directory [" + directory.getAbsolutePath() + "]");
            }
        }
    }

    public static native void removeDirectory(String directory);

    public static native void removeFile(String fileName);

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                logger.error("Failed to close {}", stream);
            }
        }
    }
}
