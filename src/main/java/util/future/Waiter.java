package util.future;

/* Node of the chain of threads waiting on a FutureCore object,
 * holding just the waiting thread and the next waiter.
 */
public final class Waiter {

	/**
	 * Built without a thread, so it never holds a waiting thread.
	 */
	public static final Waiter SENTINEL = new Waiter(0);
	public volatile Thread thread;
	public volatile Waiter next;

	public Waiter() {
		// The new node records the thread that creates it.
		FutureCore.helper.setThread(this, Thread.currentThread());
	}

	// Creates a node without a thread
	public Waiter(int unused) {}
}
