/*
 * Checked exception that carries a RocResult code; RocResult.from returns that code unchanged.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

public class RocException extends Exception {
	private final RocResult error;

	public RocException(RocResult error, String message) {
		super(message);
		this.error = error;
	}

	public RocResult getError() {
		return this.error;
	}
}
