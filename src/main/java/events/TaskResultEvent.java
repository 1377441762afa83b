package events;

import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;

/** A task of the VPN core ended; the first error code tells how. */
public class TaskResultEvent {
    public final ServiceName task;
    public final ErrorCode[] errors;
    /** What the task hands on (the unmerge result), or null. */
    public Object data;

    public TaskResultEvent(ServiceName task, ErrorCode... errors) {
        this.task = task;
        this.errors = errors;
    }
}
