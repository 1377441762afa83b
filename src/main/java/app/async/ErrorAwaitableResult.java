/*
 * Waits for an event that RxErrorConsumer(29) accepts; the SwitchDispatcher(0) mapper yields null,
 * so a completed await() returns null.
 */
package app.async;

import app.rx.RxErrorConsumer;
import app.vpn.state.TaskState;

public final class ErrorAwaitableResult extends AwaitableResult {

	public static final int DEFAULT_TYPE;

	static {
		DEFAULT_TYPE = 0;
	}

	public ErrorAwaitableResult() {
		super(new RxErrorConsumer(29), new SwitchDispatcher(0));
		TaskState taskError = TaskState.TASK_ERROR;
	}

}
