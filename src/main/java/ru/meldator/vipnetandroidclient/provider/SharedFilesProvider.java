/*
 * Extends FileProvider with a query that describes one file in the app's files/shared directory as
 * a single-row cursor, with display name, size and last-modified time. The file name comes from
 * the URI's last path segment and must resolve inside that directory, which isInsideDir checks on
 * canonical paths. Only requested columns it knows are returned.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedFilesProvider extends FileProvider {

    public static final Logger log = LoggerFactory.getLogger("SharedFilesProvider");

    /**
     * Projection used when the caller passes null.
     */
    public static final String[] displayColumns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "_last_modified"};

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Файл в каталоге shared внутреннего хранилища приложения
        File pathFile = new File(getContext().getFilesDir(), "shared");
        // A URI ending in report.txt resolves to files/shared/report.txt under the app's files
        // directory.
        File file = new File(pathFile, uri.getLastPathSegment());
        // Canonical paths resolve .. and symbolic links, so a segment leading outside shared is
        // refused with IllegalArgumentException.
        if (!isInsideDir(pathFile, file)) {
            throw new IllegalArgumentException("Invalid file URI: " + uri);
        }

        log.trace("Requested file info: {}",file);

        if (projection == null) {
            projection = displayColumns;
        }

        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        // Unknown column names are skipped and i counts only the filled slots; a projection of
        // _size and title yields one column, _size.
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                // java.io.File gives 0 for length and lastModified when the file does not exist,
                // so a missing file still yields a row.
                values[i++] = file.length();
            } else if ("_last_modified".equals(col)) {
                cols[i] = "_last_modified";
                values[i++] = file.lastModified();
            }
        }

        // Trims both arrays to the filled slots so column names and values stay aligned.
        cols = Arrays.copyOf(cols, i);
        values = Arrays.copyOf(values, i);

        final MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(values);
        return cursor;
    }

    /**
     * Path.startsWith compares whole name elements, so shared2 does not count as inside shared; an
     * IOException is treated as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            return file.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath());
        } catch (IOException e) {
            return false;
        }
    }
}
