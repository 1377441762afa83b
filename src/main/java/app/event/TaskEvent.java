package app.event;

import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;
import events.TaskResultEvent;

/** The result of a task run, with what the task hands on; subscribers get it as a TaskResultEvent. */
public class TaskEvent extends TaskResultEvent {

    public TaskEvent(ServiceName task, Object data, ErrorCode[] errors) {
        super(task, errors);
        this.data = data;
    }

    public TaskEvent(ServiceName task, ErrorCode... errors) {
        super(task, errors);
    }
}
