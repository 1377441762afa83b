/*
 * Runs a series of ping processes, one per packet size, and gathers their text output. nextPing
 * builds the process for the next size. readOutput, which PingTask also calls, appends ready lines
 * to outputLiveData and starts the next process when the current one has ended and running is set.
 * When no sizes are left, or a process ends while running is clear, stop tears down the timer,
 * process and reader, writes the gathered text to a timestamped file if running, and posts false
 * to statusLiveData. Both readOutput and stop are synchronized on the view model, so their work on
 * reader and pingProcess cannot interleave.
 */
package app.ping;

import android.text.TextUtils;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.version.library.AppHolder;

import app.vpn.AppDirectories;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.hostlist.ping.PingProcess;

public class PingViewModel extends ViewModel {
    /**
     * Tried in list order; nextPing returns null once sizeIndex reaches 14, the list size.
     */
    public static final List<Integer> PACKET_SIZES = Arrays.asList(256, 512, 768, 1024, 1280, 1300, 1350, 1400, 1450, 1500, 1550, 1600, 2048, 4096);
    public static final Logger LOG = LoggerFactory.getLogger(PingViewModel.class);
    /**
     * Holds all output gathered so far; readOutput appends to it and stop writes it out.
     */
    public final C_2 outputLiveData = new C_2();
    /**
     * stop posts false here.
     */
    public final C_2 statusLiveData = new C_2();
    public final AppDirectories storage = AppHolder.getSharedStore().components.getAppDirectories();
    public boolean stopped = false;
    /**
     * When set, a finished process is followed by the next packet size, and stop writes the output
     * to a file; stop itself never clears it.
     */
    public boolean running;
    public BufferedReader reader;
    public Timer dumpTimer;
    public PingProcess pingProcess;
    /**
     * Passed to PingProcess.create for every process in the series.
     */
    public String output;
    /**
     * Position in PACKET_SIZES of the current process.
     */
    public int sizeIndex;

    @Override
    public final void onCleared() {
        stop();
    }

    /**
     * Increments sizeIndex before the lookup, so each call moves one size further on. Returns null
     * when the list is used up; otherwise it returns a quiet process that sends 10 packets at the
     * chosen size, with timeout 3 and interval 0.
     */
    public final PingProcess nextPing() {
        ++sizeIndex;

        if (PACKET_SIZES.size() <= sizeIndex) {
            return null;
        }
        PingProcess process = (PingProcess) PingProcess.create(output).value;
        process.count = 10;
        process.quiet = true;
        int packetSize = PACKET_SIZES.get(sizeIndex);
        // Every listed size passes this check; it only fails if PACKET_SIZES is changed to hold a
        // value below 1.
        if (packetSize < 1) {
            throw new IllegalArgumentException("Packet size cannot be less than 0");
        }
        process.packetSize = packetSize;
        process.timeout = 3;
        process.interval = 0.0;
        return process;
    }

    /**
     * The timer is cancelled first so no further timer tasks run, then the process is stopped,
     * then the reader is drained one last time before it is closed.
     */
    public final synchronized void stop() {
        if (dumpTimer != null) {
            dumpTimer.cancel();
            dumpTimer = null;
        }

        if (pingProcess != null) {
            pingProcess.stop();
            pingProcess = null;
        }

        if (reader != null) {
            // pingProcess is already null here, so this call only drains text and cannot start
            // another process or call stop again.
            readOutput();
            try {
                reader.close();
            } catch (IOException ignore) {}
            reader = null;

            // Only a series still marked running is saved; the file name joins the common
            // directory, "ping_analysis" and a timestamp.
            if (running) {
                try {
                    String fileName = String.format("%s%s_%s.txt", storage.getCommonDir(), "ping_analysis", AppDirectories.TIMESTAMP_FORMAT.format(new Date()));
                    try (PrintWriter writer = new PrintWriter(fileName)) {
                        // Writes the whole accumulated text, not just the last process's output.
                        writer.print((String) outputLiveData.d());
                    }
                } catch (Exception exception) {
                    LOG.error("Failed to dump ping data to file: ", exception);
                }
            }
        }

        // Posted even when nothing was running, so observers always see the stopped state.
        statusLiveData.h(Boolean.FALSE);
    }

    /**
     * Reads only while the reader reports ready, so it does not wait for more output. Empty lines
     * are dropped, and each line starting with PING gets a blank line before it, which separates
     * one packet size's report from the one before.
     */
    public final synchronized void readOutput() {
        if (reader == null) {
            return;
        }
        try {
            StringBuilder output = new StringBuilder();
            while (reader.ready()) {
                String line = reader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    if (line.startsWith("PING")) {
                        output.append('\n');
                    }
                    output.append(line).append('\n');
                }
            }
            String outputStr = output.toString();
            if (!TextUtils.isEmpty(outputStr)) {
                outputLiveData.h(new StringBuilder().append((String) outputLiveData.d()).append(outputStr).toString());
            }

            // A process that has exited leads to the next size while running is set; with running
            // clear, or no sizes left, the series ends through stop.
            if (pingProcess != null && !pingProcess.isRunning()) {
                if (running) {
                    pingProcess.stop();
                    // Go on with the next packet size while any are left
                    if ((pingProcess = nextPing()) != null) {
                        if (reader != null) {
                            // The old reader is closed before it is replaced by one on the new
                            // process's output.
                            reader.close();
                        }
                        reader = new BufferedReader(new InputStreamReader(pingProcess.start()));
                        return;
                    }
                }
                stop();
            }
        } catch (Exception exception) {
            LOG.error("Failed to get ping output: ", exception);
        }
    }
}
