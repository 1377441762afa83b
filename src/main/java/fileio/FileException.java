/*
 * IOException subclass whose message either names a source file with an optional destination and
 * reason, or reports a flat-array write that ran out of space, keeping the cause.
 */
package fileio;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public class FileException extends IOException {
    public FileException(File file, File file2, String str) {
        super(describe(file, file2, str));
    }

    /**
     * Example: "/a", "/b" and "busy" give "/a -> /b: busy"; with a null destination and a null
     * reason only "/a" remains.
     */
    private static String describe(File file, File file2, String str) {
        StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        if (str != null) {
            sb.append(": ".concat(str));
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    public FileException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    public FileException(String str, IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
    }

    public FileException(String str, Throwable th) {
        super(str, th);
    }
}
