package app.task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The log that the native tasks' date callbacks write to. */
public final class TaskLog {
    public static final Logger LOG = LoggerFactory.getLogger(TaskLog.class);

    private TaskLog() {
    }
}
