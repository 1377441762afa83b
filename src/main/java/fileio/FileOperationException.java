/*
 * Marks a failed file operation, with the same source, destination and reason message as
 * FileException.
 */
package fileio;

import java.io.File;

public final class FileOperationException extends FileException {
    public FileOperationException(File file, File file2, String str) {
        super(file, file2, str);
    }
}
