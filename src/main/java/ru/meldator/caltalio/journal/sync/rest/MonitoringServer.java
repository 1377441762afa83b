/*
 * Holds one process-wide server URL in a static field; it reads null until setUrl is called.
 */
package ru.meldator.caltalio.journal.sync.rest;

public class MonitoringServer {

	private static String url;

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		MonitoringServer.url = url;
	}
}
