/*
 * Static helpers used across the client: hashing through HashHelper implementations picked by
 * algorithm name, stream and file copying, recursive directory creation, Gson round-trips of
 * string arrays and JSON maps, text highlighting, process lookup under /proc, order-insensitive
 * list comparison and host reachability probes. Hashing chains getUTF8bytes into getHash64, which
 * asks getDefaultHashHelper or getHashHelper for an implementation. The only shared state is a
 * logger, a hex-pair table and a digits pattern, all built once at class load. Checked I/O errors
 * from reachability probes propagate unchecked through sneakyThrow.
 */
package ru.meldator.vipnetandroidclient.main;

import hash.DefaultHashHelper;
import hash.HashHelper;
import hash.ShaHashHelper;
import hash.StHashHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.wrapper.d_2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import logging.AndroidLogger;

import com.google.gson.reflect.TypeToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.util.CoreUtils;

@Keep
public class Utils {

    private static final Logger L = LoggerFactory.getLogger(Utils.class);

    /**
     * Holds two hex characters per byte value, 512 chars in all; byte b sits at indexes 2*b and
     * 2*b+1.
     */
    private static final char[] byteToHexPair;
    /**
     * Matches names made only of digits, such as "1234" but not "self".
     */
    private static final Pattern DIGITS_PATTERN = Pattern.compile("^(\\d+)$");

    static {
        char[] digits = "0123456789abcdef".toCharArray();

        byteToHexPair = new char[16*16*2];
        int j = 0;
        // For i = 171 the high nibble 10 gives 'a' and the low nibble 11 gives 'b', stored at
        // indexes 342 and 343.
        for (int i=0;i<256;i++) {
            byteToHexPair[j++] = digits[(i >>> 4) & 0xf];
            byteToHexPair[j++] = digits[i & 0xf];
        }
    }

    public static String getStringOfIntent(@Nullable final Intent intent) {
        if (intent == null) return "null";
        final String action = intent.getAction();
        // Produces "action/SimpleName@id", with "null" standing in for a missing intent or a
        // missing action.
        return (action != null ? action : "null") + "/" + getClassNameAndHashCode(intent);
    }

    public static String getClassNameAndHashCode(@NonNull Object obj) {
        // The identity hash ignores any overridden hashCode, so two equal intents still print
        // differently.
        return obj.getClass().getSimpleName() + "@" + System.identityHashCode(obj);
    }

    /**
     * copies stream to dest
     * closes both streams when done, also in case of any exception
     */
    public static void copyAndClose(InputStream src, FileOutputStream dest) throws IOException {
        try {
            byte [] buf = new byte[4096];
            int read = src.read(buf);
            // Stops once read returns -1 at end of stream; dest is closed before src.
            while (read>0) {
                dest.write(buf, 0, read);
                read = src.read(buf);
            }
        } finally {
            safeClose(dest);
            safeClose(src);
        }
    }


    public static String getClassName(@NonNull Object obj)
    {
        Class<?> enclosingClass = obj.getClass().getEnclosingClass();

        // For an inner or anonymous class this gives the directly enclosing class's name, so an
        // anonymous listener inside Foo reports Foo; top-level classes report their own name.
        return enclosingClass != null ? enclosingClass.getName() : obj.getClass().getName();
    }

    public static long currentTimeSec() {
        // Integer division truncates, so 1999 ms becomes 1 second.
        return System.currentTimeMillis() / 1000;
    }



    public static HashHelper getDefaultHashHelper() {
        // isCertified always returns false here, so the SHA-256 branch is taken. If that algorithm
        // is missing, the exception is swallowed and the fallback instance below is returned.
        if (isCertified()) {
            return new StHashHelper();
        } else {
            try {
               return new DefaultHashHelper("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                // ignore
            }
            return new AndroidLogger(Log.ERROR);
        }
    }

    public static boolean isCertified(){
        return false;
    }

    public static HashHelper getHashHelper(String algorithm) {
        try {
            // A null algorithm throws NullPointerException from the string switch. Names outside
            // the four cases, and SHA names the platform lacks, both end at the fallback return.
            switch (algorithm){
                case "SHA-256":
                case "SHA-384":
                case "SHA-512": return new ShaHashHelper(algorithm);
                case "ST-256": return new StHashHelper();
                default: break;
            }
        } catch (NoSuchAlgorithmException e) {
            L.error("Unknown hashing algorithm {}", algorithm, e);
        }
        return new AndroidLogger(Log.ERROR);
    }

    public static byte[] getUTF8bytes(final CharSequence str) {
        // The encoder's buffer can have spare capacity past its limit, so exactly limit() bytes
        // are copied rather than taking the backing array.
        final ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(str));
        final byte[] out = new byte[bytes.limit()];
        bytes.get(out, 0, bytes.limit());
        return out;
    }

    public static String getHashByLocale(@NonNull final CharSequence keyStr) {
        // Hashes the UTF-8 bytes with the default helper's hash method, whatever the device locale
        // is.
        return getHash64(getUTF8bytes(keyStr));
    }

    public static String getHash64(@NonNull byte[] key){
        return getDefaultHashHelper().hash(key);
    }

    public static String getHash64(@NonNull byte[] key, @NonNull final String algorithm) {
        // Unlike the one-argument overload, this uses the digest method of the helper chosen by
        // algorithm name.
        return getHashHelper(algorithm).digest(key);
    }

    public static void hideKeyboard(Activity activity){
        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (activity.getWindow().getCurrentFocus()!=null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    public static void copyFile(@NonNull File from, @NonNull File to) throws IOException {
        File toFile = to;
        // A directory target receives a file with the source's name, so copying a.txt into dir
        // writes dir/a.txt. An existing target file is truncated by FileOutputStream.
        if (to.isDirectory()) {
            toFile = new File(to, from.getName());
        }
        try (FileOutputStream toStream = new FileOutputStream(toFile)) {
            try (FileChannel dstChannel = toStream.getChannel()) {
                try (FileInputStream fromStream = new FileInputStream(from)) {
                    try (FileChannel srcChannel = fromStream.getChannel()) {
                        // Transfers from position 0 for the source's size as read at this moment;
                        // the try blocks close the channels and streams in reverse order of
                        // opening.
                        dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
                    }
                }
            }
        }
    }

    public static void safeClose(Closeable toClose) {
        CoreUtils.closeQuietly(toClose);
    }

    public static void makeDir(@NonNull final String dir) throws IOException {
        CoreUtils.createDirectory(dir);
    }

    public static boolean mkdirs(@NonNull final File dir) {
        // Recurses up to the first existing ancestor, then creates each level on the way back. For
        // /a/b/c with only /a present, /a/b is created first and then /a/b/c. A path with no
        // existing ancestor and no parent returns false.
        if (dir.exists()) {
            return true;
        } else {
            File parent = dir.getParentFile();
            if (parent==null) {
                L.error("Cannot get parent dir of {}", dir.getAbsolutePath());
                return false;
            }
            if (!mkdirs(parent)) {
                L.error("Cannot create dir {}", parent.getAbsolutePath());
                return false;
            }
            if (dir.mkdir()) {
                L.error("Created {}", dir.getAbsolutePath());
                return true;
            }
        }
        return false;
    }

    public static String serializeStringArray(@Nullable String[] values) {
        // A null array serializes to the JSON literal null.
        return new GsonBuilder().create().toJson(values, String[].class);
    }

    public static String[] deserializeStringArray(@Nullable String values) {
        // Gson returns null for a null input string, so callers must handle a null result.
        return new GsonBuilder().create().fromJson(values, String[].class);
    }

    public static Spannable setColorOfCharsInText(@NonNull String text,
                                                  @NonNull String tag,
                                                  int color,
                                                  boolean isDefautShow){
        Spannable result = new SpannableString(text);

        // Lower-casing both strings makes the match case-insensitive: "Hello World" with tag
        // "WORLD" finds index 6 and highlights 6 to 11. Only the first occurrence is coloured.
        final String lText = text.toLowerCase();
        final String lTag = tag.toLowerCase();
        int tagStart = lText.indexOf(lTag);
        if(tagStart == -1 || text.isEmpty()){
            // When the tag is absent, isDefautShow decides whether the whole text is highlighted
            // or none of it.
            if(isDefautShow){
                result.setSpan(new BackgroundColorSpan(color),0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else{
            result.setSpan(new BackgroundColorSpan(color), tagStart,
                    tagStart + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return result;
    }

    public static boolean isValidZip(File file) {
        ZipFile zipFile;
        try {
            // Opening parses the archive's central directory, so truncated or non-zip files fail
            // here and give false.
            zipFile = new ZipFile(file);
        } catch (IOException e) {
            return false;
        }
        try {
            zipFile.close();
        } catch (IOException e) {
            // the archive could be opened, a failed close does not matter
        }
        return true;
    }

    public static List<Integer> getPids(@NonNull final List<String> processToFindNames) {
        ArrayList<Integer> pids = new ArrayList<>();

        // listFiles returns null when /proc cannot be listed, which leads to an empty result.
        File[] files = new File("/proc").listFiles();

        if(files == null) {
            return pids;
        }

        for(File file: files) {
            // Only all-digit entries are process directories; names such as "self" are skipped.
            if(!DIGITS_PATTERN.matcher(file.getName()).find()) continue;
            if (!file.isDirectory()) continue;
            final File cmdLine = new File("/proc/" + file.getName() + "/cmdline");
            if (cmdLine.exists() && cmdLine.canRead()) {
                BufferedReader bf = null;
                try {
                    bf = new BufferedReader(new FileReader(cmdLine));
                    // The first line holds the NUL-separated arguments, so startsWith tests a name
                    // prefix: "foo" also matches a process named "foobar".
                    final String line = bf.readLine();
                    if(line != null) {
                        for(String processToFind: processToFindNames) {
                            if(line.startsWith(processToFind)) {
                                pids.add(Integer.valueOf(file.getName()));
                                // The break adds each pid at most once, even if several names
                                // match.
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // skip processes whose command line cannot be read
                }
                finally {
                    safeClose(bf);
                }
            }
        }

        return pids;
    }

    public static String getPath(Uri uri) {
        // Both schemes return the URI path component; any other scheme, or no scheme, gives null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    public static boolean isDifferentLists(@Nullable List l1, @Nullable List l2){
        // Either list being null counts as different, even when both are.
        if(l1 == null || l2 == null){
            return true;
        }
        if(l1.size() != l2.size()){
            return true;
        }
        // Compares the lists as multisets, so order is ignored. Since the sizes are equal,
        // matching counts for every element of l1 leave no room for extra elements in l2. For
        // example, [a,b,a] against [a,a,b] is false, and [a,a,b] against [a,b,b] is true. Each
        // step counts over both lists, so the cost is quadratic.
        for (Object o : l1) {
            if (Collections.frequency(l1, o) != Collections.frequency(l2, o)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isHostReachable(String host, int timeoutMs){
        L.info("Check inet address: " + host);
        boolean isReachable = false;
        try {
            // getByName resolves the name first, then isReachable probes within the timeout. A
            // failed lookup is logged and leaves the result false.
            isReachable= InetAddress.getByName(host).isReachable(timeoutMs);
        }catch (UnknownHostException e) {
            L.error("Reachable host error: " + e.getMessage());
        } catch (IOException e) {
            // other I/O errors propagate unchecked
            throw sneakyThrow(e);
        }
        L.info("Host is reachable: " + isReachable);
        return isReachable;
    }

    public static void setLibraryPath(@NonNull String libraryPath, @NonNull ProcessBuilder pb) {
        final String ldLibraryPath = pb.environment().get("LD_LIBRARY_PATH");
        // New entries are appended after the existing ones, so "/x" plus "/y" becomes "/x:/y".
        // Only processes started from this ProcessBuilder see the change.
        final String newLdLibraryPath = ldLibraryPath != null ? ldLibraryPath + ":" + libraryPath : libraryPath;
        pb.environment().put("LD_LIBRARY_PATH", newLdLibraryPath);
    }

    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public static Map<?, ?> getStringOfJson(File file) {
        Gson gson = new Gson();
        try (Reader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file)))) {
            // Any failure, including a missing file or malformed JSON, is logged and yields an
            // empty map. The reader uses the platform default charset.
            return d_2.l(Map.class).cast(gson.fromJson(reader, TypeToken.get(Map.class)));
        } catch (Exception e) {
            L.error("Cannot read" + file.getPath());
            return new HashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
