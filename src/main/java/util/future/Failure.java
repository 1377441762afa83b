/*
 * Wraps the non-null throwable that a future completed with.
 */
package util.future;

// Holds the exception a future failed with
public final class Failure {
	static {
		new Failure(
				new PreallocatedException("Failure occurred while trying to finish a future.", 0));
	}

	public final Throwable cause;

	public Failure(Throwable exception) {
		boolean unused = FutureCore.debug;
		// A null cause is rejected with NullPointerException before the field is set.
		if (exception == null) {
			throw new NullPointerException();
		}
		this.cause = exception;
	}
}
