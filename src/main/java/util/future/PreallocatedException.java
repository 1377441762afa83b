/*
 * A Throwable with a message and an int size. Its fillInStackTrace returns the object itself
 * without calling the superclass, so no stack frames are captured.
 */
package util.future;

public final class PreallocatedException extends Throwable {
	public final int size;

	public PreallocatedException(String message, int size) {
		super(message);
		this.size = size;
	}

	// No stack trace is recorded
	@Override
	public final Throwable fillInStackTrace() {
		int size = this.size;
		synchronized (this) {
			switch (size) {
				case 0:
					return this;
				default:
					break;
			}
		}
		return this;
	}
}
