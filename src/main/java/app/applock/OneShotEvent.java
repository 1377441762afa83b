package app.applock;

public final class OneShotEvent {
	public final Integer value;
	/**
	 * Set by the first observer that consumes the value, so it applies once.
	 */
	public boolean handled = false;

	public OneShotEvent(Integer value) {
		this.value = value;
	}
}
