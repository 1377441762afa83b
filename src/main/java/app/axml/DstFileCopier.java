package app.axml;

import app.ui.ParentActivity;
import app.vpn.AppDirectories;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.util.CoreUtils;
import ru.meldator.vipnetandroidclient.main.Utils;

public final class DstFileCopier {

    /**
     * This logger is named after Utils, so entries appear under that logger's name.
     */
    public static final Logger logger = LoggerFactory.getLogger(Utils.class);

    // uri последнего выбранного dst-файла
    public static Uri lastDstUri = null;

    public final @NonNull ParentActivity context;
    public final @NonNull AppDirectories storage;

    public DstFileCopier(@NonNull ParentActivity context,
                         @NonNull AppDirectories storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * Выполнить копирование выбранного .dst-файла во временный файл
     * приложения, а также запомнить его uri.
     * @param uri путь к исходному .dst-или .ds5-файлу.
     */
    public final String copyDstFile(@NonNull Uri uri) {

        // Returns the path of the temporary copy, or null when the file is rejected or the copy
        // fails.
        final String toString = uri.toString();
        logger.trace("Dst uri = {}", toString);

        // Set before any check, so it also records rejected or failed uris.
        lastDstUri = uri;

        try {
            // Only file: uris are filtered, by a case-insensitive .dst or .ds5 ending. content:
            // uris are copied whatever their name.
            if ("file".equals(uri.getScheme()) &&
                    !Utils.getPath(uri).toLowerCase().endsWith(".dst") &&
                    !Utils.getPath(uri).toLowerCase().endsWith(".ds5")) {
                return null; // файл с неподходящим расширением не копируем
            }

            final String dstPath = storage.getTempDstPath();
            // The previous temporary copy is removed first, so each call replaces it.
            CoreUtils.removeFile(dstPath);
            final File dst = new File(dstPath);

            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Utils.copyAndClose(in, new FileOutputStream(dst));
            }
            return dstPath;
        }
        catch(Exception excp) {
            logger.error("Dst file check error", excp);
        }

        return null;
    }

    /**
     * Позволяет выполнить копирование файла, выбранного через системный
     * файловый менеджер, в хранилище приложения при помощи ContentResolver.
     *
     * @param storage путь к приватной директории приложения,
     *                куда будет выполнено копирование выбранного файла
     * @param uri uri выбранного файла
     *
     * @return путь к скопированному в приватное хранилище файлу
     */
    public final File copyUriToFile(@NonNull File storage, @NonNull Uri uri, String extension) {
        // Returns the copied file, or null when the extension check, creating the directory or the
        // copy fails. All exceptions are logged, not thrown.
        final String info = uri.toString();
        logger.trace("Copy from uri {} to {}", info, storage);

        try {
            // Имя файла - последний элемент пути uri
            String path = uri.getPath();
            String name;
            if (path == null) {
                name = null;
            } else {
                // A path containing a NUL character is rejected. The exception is caught below, so
                // the method returns null.
                if (path.indexOf(0) >= 0) {
                    throw new IllegalArgumentException("Null character present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
                }
                // Takes the part after the last '/' or '\', so "docs/key.ds5" gives "key.ds5". A
                // null path leaves name null, new File(storage, null) throws, and the method
                // returns null.
                name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
            }

            // Шаблон целевого файла в каталоге назначения
            String filename = new File(storage, name).getAbsolutePath();

            // Для физических файлов обязательно сохранить расширение
            if ("file".equals(uri.getScheme()) && !uri.getPath().toLowerCase().endsWith(extension)) {
                logger.error("Missing expected extension {}: {}", extension, uri);
                return null;
            }

            // Для content:// добавляем расширение по необходимости
            if ("content".equals(uri.getScheme()) && !uri.getPath().toLowerCase().endsWith(extension)) {
                filename += extension;
                logger.debug("Will add missing extension {}: {} -> {}", extension, uri, filename);
            }

            // Проверяем целевой каталог и при необходимости создаем
            if (!storage.exists()) {
                logger.debug("Try create not existent dir {}", storage);
                if (!storage.mkdirs()) {
                    logger.error("Couldn't create dir {}", storage);
                    return null;
                }
            }

            // Копируем файл в каталог
            final File dst = new File(filename);
            // Passing false overwrites an existing file of the same name.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Utils.copyAndClose(in, new FileOutputStream(dst, false));
            }
            return dst;

        } catch (Exception excp) {
            logger.error("File copy error {} -> {}", uri, storage, excp);
            return null;
        }
    }

}
