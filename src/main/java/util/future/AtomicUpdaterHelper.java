/*
 * Implements the compare-and-set and ordered-write operations used on FutureCore objects and
 * Waiter nodes, through five AtomicReferenceFieldUpdater instances. Each cas method swaps one
 * field of a FutureCore (listeners, value or waiters) from an expected reference to a new one.
 * setNext and setThread write Waiter fields with lazySet. SynchronizedHelper offers the same
 * operations using locks.
 */
package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// Compare-and-set helper backed by field updaters
public final class AtomicUpdaterHelper extends text.DeviceUtils {
	public final AtomicReferenceFieldUpdater nextUpdater;
	public final AtomicReferenceFieldUpdater waitersUpdater;
	public final AtomicReferenceFieldUpdater listenersUpdater;
	public final AtomicReferenceFieldUpdater threadUpdater;
	public final AtomicReferenceFieldUpdater valueUpdater;

	/**
	 * Parameter order differs from field order: the thread updater comes first and the value
	 * updater last, so callers must pass them in this order.
	 */
	public AtomicUpdaterHelper(
			AtomicReferenceFieldUpdater threadUpdater,
			AtomicReferenceFieldUpdater nextUpdater,
			AtomicReferenceFieldUpdater waitersUpdater,
			AtomicReferenceFieldUpdater listenersUpdater,
			AtomicReferenceFieldUpdater valueUpdater) {
		this.threadUpdater = threadUpdater;
		this.nextUpdater = nextUpdater;
		this.waitersUpdater = waitersUpdater;
		this.listenersUpdater = listenersUpdater;
		this.valueUpdater = valueUpdater;
	}

	@Override
	public final boolean casListeners(FutureCore future, ListenerNode expect, ListenerNode update) {
		AtomicReferenceFieldUpdater updater;
		// Retries while the field still holds expect, and returns false as soon as it holds a
		// different reference; equality is by reference.
		do {
			updater = this.listenersUpdater;
			if (updater.compareAndSet(future, expect, update)) {
				return true;
			}
		} while (updater.get(future) == expect);
		return false;
	}

	@Override
	public final boolean casValue(FutureCore future, Object expected, Object newValue) {
		AtomicReferenceFieldUpdater updater;

		do {
			updater = this.valueUpdater;
			if (updater.compareAndSet(future, expected, newValue)) {
				return true;
			}
		} while (updater.get(future) == expected);
		return false;
	}

	@Override
	public final boolean casWaiters(FutureCore future, Waiter expect, Waiter update) {
		AtomicReferenceFieldUpdater updater;
		do {
			updater = this.waitersUpdater;
			if (updater.compareAndSet(future, expect, update)) {
				return true;
			}
		} while (updater.get(future) == expect);
		return false;
	}

	@Override
	public final void setNext(Waiter waiter, Waiter next) {
		// lazySet makes an ordered write without a full volatile fence.
		nextUpdater.lazySet(waiter, next);
	}

	@Override
	public final void setThread(Waiter waiter, Thread newValue) {
		threadUpdater.lazySet(waiter, newValue);
	}
}
