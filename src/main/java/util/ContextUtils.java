package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Small shared helpers: lazy values, list text for logs, running a shell command and naming the
 * current thread.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** A value computed by the initializer on first use (synchronized). */
    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** The items as text separated by ", " (for logs; an empty collection gives ""). */
    public static String formatCollection(Collection items) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public static String formatList(Collection items) {
        return formatCollection(items);
    }

    public static String joinItems(Collection items) {
        return formatCollection(items);
    }

    /**
     * Runs the command through the shell and returns what it printed on standard output; a
     * command that cannot be started gives "".
     */
    public static String exec(String command) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            process.waitFor();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        }
    }

    /** Names the current thread, so its work can be told apart in logs and dumps. */
    public static void tagThread(String name) {
        Thread.currentThread().setName(name);
    }
}
