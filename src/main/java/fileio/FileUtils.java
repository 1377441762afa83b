/*
 * Whole-file helpers for copying, reading and writing bytes or text. Each method opens its stream,
 * passes it to F5.a_2.c on both the normal and the failing path, and rethrows any failure through
 * sneakyThrow. Checked IOExceptions therefore reach callers unchanged and undeclared. writeText
 * encodes as UTF-8 and passes the bytes to writeBytes, and readBytes copes with a file whose size
 * changes while it is read.
 */
package fileio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class FileUtils extends I1.a_2 {
    /**
     * Copies one regular file; for a directory source it only creates the target directory,
     * without its contents. An existing destination is deleted first, and since File.delete fails
     * on a non-empty directory, that case ends in FileOperationException.
     */
    public static void copyFile(File file, File file2) {
        try {
            if (!file.exists()) {
                throw new FileOperationException(file, null, "The source file doesn't exist.");
            }
            if (file2.exists() && !file2.delete()) {
                throw new FileOperationException(file, file2, "Tried to overwrite the destination, but failed to delete it.");
            }
            if (!file.isDirectory()) {
                File parentFile = file2.getParentFile();
                if (parentFile != null) {
                    // Missing parent directories are created here, but the mkdirs result is
                    // ignored, so a failure surfaces when the output stream opens.
                    parentFile.mkdirs();
                }
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        // Streams the data in 8192-byte chunks instead of loading the whole file.
                        ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                    } catch (Throwable th2) {
                        F5.a_2.c(fileOutputStream, th2);
                        throw th2;
                    }
                    F5.a_2.c(fileOutputStream, null);
                } catch (Throwable th) {
                    F5.a_2.c(fileInputStream, th);
                    throw th;
                }
                F5.a_2.c(fileInputStream, null);
                return;
            }
            // Because an existing destination was deleted above, mkdirs returning false means the
            // directory could not be created.
            if (file2.mkdirs()) {
                return;
            }
            throw new FileException(file, file2, "Failed to create target directory.");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Sizes the array from file.length() but then goes by what the stream returns, so a file that
     * shrinks or grows during the read still yields exactly the bytes read.
     */
    public static byte[] readBytes(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] result;
            try {
                long length = file.length();
                // Lengths above Integer.MAX_VALUE cannot index a Java array, so they fail early as
                // an OutOfMemoryError.
                if (length > 2147483647L) {
                    throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
                }
                int i = (int) length;
                byte[] bArr = new byte[i];
                int i2 = 0;
                // read may return fewer bytes than asked for; i counts the bytes still missing and
                // i2 is where the next bytes go.
                while (i != 0) {
                    int read = fileInputStream.read(bArr, i2, i);
                    if (read < 0) {
                        break;
                    }
                    i2 += read;
                    i -= read;
                }
                // The stream ended early: if the length was 10 but only 6 bytes came, the result
                // is trimmed to those 6.
                if (i != 0) {
                    byte[] copyOf = Arrays.copyOf(bArr, i2);
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    result = copyOf;
                } else {
                    // The array is full, and one extra read tells whether the file has grown past
                    // its reported length.
                    int read2 = fileInputStream.read();
                    if (read2 == -1) {
                        result = bArr;
                    } else {
                        // In the growth case, the probed byte and the rest of the stream go into a
                        // buffer sized 8193, which is one byte plus a full copy chunk.
                        ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream(8193);
                        exposedByteArrayOutputStream.write(read2);
                        ByteStreamsKt.copyTo(fileInputStream, exposedByteArrayOutputStream, 8192);
                        int size = exposedByteArrayOutputStream.size() + bArr.length;
                        // An int sum above Integer.MAX_VALUE wraps to a negative number, which is
                        // caught here. A file reported at 10 bytes that reaches 15 gives a size of
                        // 15.
                        if (size < 0) {
                            throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                        }
                        // Taking the internal buffer avoids another copy; only its first size()
                        // bytes are used.
                        byte[] buffer = exposedByteArrayOutputStream.getBuffer();
                        byte[] copyOf2 = Arrays.copyOf(bArr, size);
                        Intrinsics.checkNotNullExpressionValue(copyOf2, "copyOf(...)");
                        E4.i.D(bArr.length, 0, exposedByteArrayOutputStream.size(), buffer, copyOf2);
                        result = copyOf2;
                    }
                }
            } catch (Throwable th) {
                F5.a_2.c(fileInputStream, th);
                throw th;
            }
            F5.a_2.c(fileInputStream, null);
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Decodes the whole file with the given charset into one String.
     */
    public static String readText(File file, Charset charset) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            Intrinsics.checkNotNullParameter(charset, "charset");
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String q;
            try {
                q = TextStreamsKt.readText(inputStreamReader);
            } catch (Throwable th) {
                F5.a_2.c(inputStreamReader, th);
                throw th;
            }
            F5.a_2.c(inputStreamReader, null);
            return q;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void writeBytes(File file, byte[] bArr) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            // FileOutputStream creates the file or truncates an existing one, so the bytes replace
            // any old content.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bArr);
            } catch (Throwable th) {
                F5.a_2.c(fileOutputStream, th);
                throw th;
            }
            F5.a_2.c(fileOutputStream, null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void writeText(File file, String text) {
        Charset charset = Charsets.UTF_8;
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(charset, "charset");
        // Text is always encoded as UTF-8 before being written.
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        writeBytes(file, bytes);
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
