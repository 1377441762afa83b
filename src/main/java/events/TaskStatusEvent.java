package events;

import app.vpn.state.ServiceName;
import app.vpn.state.TaskState;

/** A task of the VPN core changed its state ({@code service} is also read as {@code task}). */
public class TaskStatusEvent {
    public final ServiceName service;
    public final ServiceName task;
    public final TaskState state;

    public TaskStatusEvent(ServiceName service, TaskState state) {
        this.service = service;
        this.task = service;
        this.state = state;
    }
}
