/*
 * Runs the system ping command through native code, with its output sent into a pipe the caller
 * reads. create fills in a new instance and wraps it in an AppHolder. The caller then sets the
 * option fields, and buildCommand turns them into an argument list. start launches the process and
 * returns the read end of the pipe. stop and isRunning act on the process id that start stored.
 */
package ru.meldator.vipnetandroidclient.hostlist.ping;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.version.library.AppHolder;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

public class PingProcess {
    public ParcelFileDescriptor[] pipe;
    public String host;
    public int packetSize, timeout, processId, count;
    public boolean quiet;
    public double interval;
    public static AppHolder create(String host) {
        final PingProcess ping = new PingProcess();

        // -1 means no process yet; for interval it also keeps -i out, since buildCommand adds it
        // only for values of 0 or more.
        ping.processId = -1;
        ping.interval = -1;

        final AppHolder holder = new AppHolder(26, false);
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("Host cannot be empty");
        }

        holder.value = ping;

        ping.host = host;

        return holder;
    }
    /**
     * Count, size and timeout at zero or below are left out; for an instance from create with
     * count 4, timeout 2 and host "h", the list is ping -n -c 4 -W 2 h.
     */
    public final ArrayList<String> buildCommand() {
        final ArrayList<String> command = new ArrayList<>();

        command.add("ping");
        command.add("-n");

        if (count > 0) {
            command.add("-c");
            command.add(String.valueOf(count));
        }

        if (packetSize > 0) {
            command.add("-s");
            command.add(String.valueOf(packetSize));
        }

        if (timeout > 0) {
            command.add("-W");
            command.add(String.valueOf(timeout));
        }

        if (interval >= 0D) {
            command.add("-i");
            command.add((String.valueOf(interval)));
        }

        if (quiet) {
            command.add("-q");
        }

        command.add(host);

        return command;
    }

    @SneakyThrows
    public final FileInputStream start() {
        try {
        pipe = ParcelFileDescriptor.createPipe();
        // detachFd passes ownership of the write end's descriptor to the native side, so closing
        // the wrapper afterwards leaves the descriptor the process writes to open; the slot is
        // then cleared.
        processId = startPing(buildCommand(), pipe[1].detachFd());
        pipe[1].close();
        } catch (java.io.IOException e) {
            throw lombok.Lombok.sneakyThrow(e);
        }
        pipe[1] = null;

        return new FileInputStream(pipe[0].getFileDescriptor());
    }

    public final void stop() {
        stopPing(processId);
    }

    public final boolean isRunning() {
        return isRun(processId);
    }

    @Override
    public final String toString() {
        return ("Command: " + Arrays.toString(buildCommand().toArray())).replaceAll("(\\[|\\]|,)", "");
    }

    native private int startPing(List<String> cmd, int fd);

    native private void stopPing(int processId);

    native private boolean isRun(int processId);

    static {
        System.loadLibrary("ping");
    }
}
