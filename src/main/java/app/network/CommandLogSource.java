package app.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A report entry holding what a process prints (standard output and error together).
 */
public class CommandLogSource extends Collector {
    public static final Logger LOG = LoggerFactory.getLogger(CommandLogSource.class);
    public final ProcessBuilder processBuilder;

    public CommandLogSource(String name, ProcessBuilder processBuilder) {
        super(name);
        this.processBuilder = processBuilder;
    }

    /**
     * Runs the process to its end and returns its output, or null when it cannot be run.
     */
    public String readOutput() {
        try {
            Process process = processBuilder.redirectErrorStream(true).start();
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
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            LOG.error("Command {} interrupted", processBuilder.command(), e);
            return null;
        } catch (Exception e) {
            LOG.error("Failed to run command {}", processBuilder.command(), e);
            return null;
        }
    }

    @Override
    public String collect() {
        return readOutput();
    }
}
