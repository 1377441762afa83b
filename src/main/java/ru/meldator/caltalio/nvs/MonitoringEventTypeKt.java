/*
 * Scans MonitoringEventType.values() in declaration order and returns the first type for which
 * Intrinsics.a(type.getKey(), key) holds; with no such type it returns null.
 */
package ru.meldator.caltalio.nvs;

import R4.Intrinsics;

public final class MonitoringEventTypeKt {

	public static final MonitoringEventType toMonitoringEvent(String key) {
		MonitoringEventType[] types = MonitoringEventType.values();
		int index = 0;

		for (int length = types.length; index < length; ++index) {
			MonitoringEventType type = types[index];
			if (Intrinsics.a(type.getKey(), key)) {
				return type;
			}
		}

		return null;
	}
}
