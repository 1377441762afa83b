/*
 * Rejoins the parts of a version string with dots, putting a dash before the fourth part.
 */
package ru.meldator.caltalio.nvs;

import Z4.d_2;
import kotlin.text.StringsKt;

import java.util.Iterator;

public final class MonitoringJournalKt {

	// Заменяет '-' на '.' и ставит '-' перед четвёртой частью версии
	public static final String toSemVer2(String version) {
		int count = 0;
		String buildsSplitBy = "";
		String buildsSplit = StringsKt.replace(version, '-', '.', false);
		String[] buildsDelimiters = {"."};
		Iterable parts = d_2.X(buildsSplit, buildsDelimiters, 0, 6);
		StringBuilder builder = new StringBuilder();
		Iterator builds = parts.iterator();

		while (builds.hasNext()) {
			String build = (String) builds.next();
			// A separator is written only once something is in builder, while count tracks every
			// part seen. So the fourth part gets "-" and later parts ".", e.g. parts 1,2,3,4,5
			// give 1.2.3-4.5. An empty first part leaves builder empty, so the next part gets no
			// separator.
			if (builder.length() > 0) {
				if (count == 3) {
					buildsSplitBy = "-";
				} else {
					buildsSplitBy = ".";
				}

				builder.append(buildsSplitBy);
			}

			builder.append(build);
			++count;
		}

		return builder.toString();
	}
}
