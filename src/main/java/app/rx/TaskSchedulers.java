package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Where the native tasks handle the core's events: off the main thread and off the task's own. */
public final class TaskSchedulers {
    public static final Scheduler background = Schedulers.io();

    private TaskSchedulers() {
    }
}
