/*
 * Maps the outcome of a rollout-center operation to a result code. from returns the code carried
 * by a RocException without logging it. Any other throwable is logged and sorted by type:
 * IllegalArgumentException and UnknownHostException become ERR_RESOLVE_FAILED, and TLS peer or
 * handshake failures become ERR_INVALID_CERTIFICATE. Connect and timeout failures become
 * ERR_CONNECTION_FAILED, and anything unmatched becomes ERR_CRITICAL.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum RocResult {
	SUCCESS,
	UNAUTHORIZED,
	DOWNLOAD_STARTED,
	ERR_INVALID_CERTIFICATE,
	ERR_RESOLVE_FAILED,
	ERR_CONNECTION_FAILED,
	ERR_INVALID_ROC_SERVER,
	ERR_REQUEST_TIMEOUT,
	ERR_NO_NETWORK,
	ERR_TRY_AGAIN,
	ERR_CRITICAL;

	private static final Logger L = LoggerFactory.getLogger(RocResult.class);

	public static RocResult from(Throwable t) {
		if (t instanceof RocException)
		{
			return ((RocException)t).getError();
		}

		L.error("Roc exception: {} = {}", t.getClass(), t.getMessage());

		// IllegalArgumentException is checked before the general RuntimeException branch, so it
		// always maps to ERR_RESOLVE_FAILED whatever its cause.
		if (t instanceof IllegalArgumentException)
		{
			return ERR_RESOLVE_FAILED;
		}
		else if (t instanceof SSLPeerUnverifiedException)
		{
			return ERR_INVALID_CERTIFICATE;
		}
		else if (t instanceof SSLHandshakeException) {
			return ERR_INVALID_CERTIFICATE;
		}
		else if (t instanceof ConnectException) {
			return ERR_CONNECTION_FAILED;
		}
		else if (t instanceof SocketTimeoutException) {
			return ERR_CONNECTION_FAILED;
		}
		else if (t instanceof UnknownHostException) {
			return ERR_RESOLVE_FAILED;
		}
		else if (t instanceof RuntimeException)
		{
			// Wrapped errors are classified by the class of their cause
			Throwable cause = t.getCause();
			// A RuntimeException with no cause cannot be sorted further.
			if (cause == null)
			{
				return ERR_CRITICAL;
			}
			String clsName = cause.getClass().getCanonicalName();
			// The match is on the exact class name, so a subclass of one of these causes falls
			// through to ERR_CRITICAL. For example, a RuntimeException wrapping
			// UnknownHostException gives ERR_RESOLVE_FAILED.
			switch (clsName)
			{
				case "java.net.UnknownHostException":
					return ERR_RESOLVE_FAILED;
				case "java.net.ConnectException":
				case "java.net.SocketTimeoutException":
					return ERR_CONNECTION_FAILED;
				case "javax.net.ssl.SSLPeerUnverifiedException":
				case "javax.net.ssl.SSLHandshakeException":
					return ERR_INVALID_CERTIFICATE;
			}
			return ERR_CRITICAL;
		}
		else
		{
			// Checked exceptions not listed above, and Errors, end here.
			return ERR_CRITICAL;
		}
	}
}
