/*
 * Provides the same compare-and-set and write operations as AtomicUpdaterHelper. Each cas method
 * instead locks on the future object, compares the field by reference and replaces it only on a
 * match. setNext and setThread are plain writes to the Waiter's volatile fields.
 */
package util.future;

public final class SynchronizedHelper extends text.DeviceUtils {
	@Override
	public final boolean casListeners(FutureCore future, ListenerNode expect, ListenerNode update) {
		synchronized (future) {
			if (future.listeners != expect) {
				return false;
			} else {
				future.listeners = update;
				return true;
			}
		}
	}

	@Override
	public final boolean casValue(FutureCore future, Object expect, Object newValue) {
		synchronized (future) {
			if (future.value != expect) {
				return false;
			} else {
				future.value = newValue;
				return true;
			}
		}
	}

	@Override
	public final boolean casWaiters(FutureCore future, Waiter expect, Waiter update) {
		synchronized (future) {
			if (future.waiters != expect) {
				return false;
			} else {
				future.waiters = update;
				return true;
			}
		}
	}

	@Override
	public final void setNext(Waiter waiter, Waiter newValue) {
		waiter.next = newValue;
	}

	@Override
	public final void setThread(Waiter waiter, Thread newValue) {
		waiter.thread = newValue;
	}
}
