// Robolectric host stand-in for the native `ping` library that PingProcess loads (it runs the
// system ping with its command and writes the output to the descriptor it is handed). Here each
// started ping is a thread that sends the command's probes with InetAddress.isReachable (the -W
// timeout, -i interval, -c count; continuous without -c) and writes ping-style lines to the
// descriptor; stopPing ends it, isRun answers whether it still runs.
package host;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "ru.meldator.vipnetandroidclient.hostlist.ping.PingProcess", isInAndroidSdk = false)
public class PingOnHost {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Thread> RUNS = new ConcurrentHashMap<>();

    @Implementation
    protected int startPing(List<String> cmd, int fd) throws IOException {
        // The caller closes its copy of the descriptor on return, as after a detach on Android;
        // the file it names is opened again here so the output outlives that close.
        OutputStream out = new FileOutputStream("/proc/self/fd/" + fd, true);
        int id = NEXT_ID.getAndIncrement();
        Thread run = new Thread(() -> ping(cmd, out), "ping-" + id);
        RUNS.put(id, run);
        run.start();
        return id;
    }

    @Implementation
    protected void stopPing(int processId) {
        Thread run = RUNS.get(processId);
        if (run != null) {
            run.interrupt();
        }
    }

    @Implementation
    protected boolean isRun(int processId) {
        Thread run = RUNS.get(processId);
        return run != null && run.isAlive();
    }

    private static String option(List<String> cmd, String name, String otherwise) {
        int at = cmd.indexOf(name);
        return at >= 0 && at + 1 < cmd.size() - 1 ? cmd.get(at + 1) : otherwise;
    }

    private static void ping(List<String> cmd, OutputStream out) {
        String host = cmd.get(cmd.size() - 1);
        int count = Integer.parseInt(option(cmd, "-c", "0"));
        int size = Integer.parseInt(option(cmd, "-s", "56"));
        int timeoutMs = (int) (Double.parseDouble(option(cmd, "-W", "1")) * 1000);
        long intervalMs = (long) (Double.parseDouble(option(cmd, "-i", "1")) * 1000);
        boolean quiet = cmd.contains("-q");
        int sent = 0, received = 0;
        long start = System.currentTimeMillis();
        OutputStream o = out;
        InetAddress address;
        try {
            try {
                address = InetAddress.getByName(host);
            } catch (IOException e) {
                write(o, "ping: " + host + ": Name or service not known\n");
                o.close();
                return;
            }
            String ip = address.getHostAddress();
            write(o, String.format("PING %s (%s) %d(%d) bytes of data.\n", host, ip, size, size + 28));
            while ((count == 0 || sent < count) && !Thread.currentThread().isInterrupted()) {
                long sentAt = System.nanoTime();
                sent++;
                boolean reachable;
                try {
                    reachable = address.isReachable(timeoutMs);
                } catch (IOException e) {
                    reachable = false;
                }
                if (reachable) {
                    received++;
                    if (!quiet) {
                        write(o, String.format(java.util.Locale.ROOT, "%d bytes from %s: icmp_seq=%d ttl=64 time=%.1f ms\n",
                                size + 8, ip, sent, (System.nanoTime() - sentAt) / 1e6));
                    }
                }
                if (count == 0 || sent < count) {
                    Thread.sleep(intervalMs);
                }
            }
        } catch (InterruptedException | IOException stopped) {
            // stopPing: the summary below is still written, as ping does on SIGINT.
        } finally {
            try (OutputStream closing = o) {
                write(o, String.format("\n--- %s ping statistics ---\n%d packets transmitted, %d received, %d%% packet loss, time %dms\n",
                        host, sent, received, sent == 0 ? 0 : (sent - received) * 100 / sent, System.currentTimeMillis() - start));
            } catch (IOException ignore) {
            }
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
