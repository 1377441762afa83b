package app.async;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;

public abstract class AwaitableResult {
/* Helper that waits for a matching event on the bus.

Creating an instance registers it on the bus.
await() blocks until a result is available (or the timeout, if set, elapses).
Every event delivered to onEventAsync() that passes the filter is mapped and handed
to test(), which stores the result, unregisters the instance and wakes the waiter.
*/

	public static final Logger LOG = LoggerFactory.getLogger(AwaitableResult.class);

	public final EventFilter filter;
	public final EventMapper mapper;

	public boolean done;
	public Object result;

	public long timeoutMillis = 0;

	public AwaitableResult(EventFilter filter, EventMapper mapper) {
		this.filter = filter;
		this.mapper = mapper;
		done = false;
		// Registration happens in the constructor, so an event can complete the instance before
		// await() runs; await() then skips waiting because done is already true.
		b4.c_2.c().k(0, this, false);
	}

	/**
	 * Await the result until test() is called or the timeout elapses.
	 */
	public final Object await() throws InterruptedException {
		LOG.trace("{}: await started", Utils.getClassNameAndHashCode(this));
		synchronized (this) {
			long deadline = System.currentTimeMillis() + timeoutMillis;
			while (!done) {
				if (timeoutMillis > 0) {
					// If the timeout elapses before test() runs, result is still null and null is
					// returned.
					long remaining = deadline - System.currentTimeMillis();
					if (remaining <= 0) {
						break;
					}
					wait(remaining);
				} else {
					wait();
				}
			}
		}
		LOG.trace("{}: await finished", Utils.getClassNameAndHashCode(this));
		return result;
	}

	/**
	 * Stores the result, unregisters from the bus and wakes the waiting thread.
	 */
	public final void test(Object result) {
		LOG.trace("{}: done({})", Utils.getClassNameAndHashCode(this), result);
		// Unregisters from the bus before the result is stored and the waiter is woken.
		b4.c_2.c().n(this);
		synchronized (this) {
			this.result = result;
			done = true;
			notify();
		}
	}

	/**
	 * A ClassCastException from either filter or mapper is swallowed; any other exception
	 * propagates to the bus caller.
	 */
	public void onEventAsync(final Object event) {
		LOG.trace("{}: onEventAsync({})", Utils.getClassNameAndHashCode(this), Utils.getClassNameAndHashCode(event));
		try {
			if (filter.test(event)) { // may fail with a class cast for foreign events
				test(mapper.map(event));
			}
		} catch (ClassCastException e) {
			// Events of other types are ignored
		}
	}

}
