/*
 * Waits on the bus for events accepted by a TaskCallbackAdapter built from the service name.
 */
package app.async;

import app.rx.RxErrorConsumer;
import app.status2.TaskCallbackAdapter;
import app.vpn.state.ServiceName;

public final class DefaultAwaitableResult extends AwaitableResult {

	public DefaultAwaitableResult(ServiceName stateType) {
		super(new TaskCallbackAdapter(16, stateType), new RxErrorConsumer(28));
	}

}
