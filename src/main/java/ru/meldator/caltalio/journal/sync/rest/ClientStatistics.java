/*
 * Request body posted by sendClientStatistics: the profile and event list as given, plus a period
 * copied from sync, with fromTime taken from getFromTime and toTime from getStartTime at
 * construction.
 */
package ru.meldator.caltalio.journal.sync.rest;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

import ru.meldator.caltalio.journal.room.Event;
import ru.meldator.caltalio.journal.room.Profile;
import ru.meldator.caltalio.journal.room.Sync;

public class ClientStatistics {

	@Expose
	Date fromTime;

	@Expose
	Date toTime;

	@Expose
	Profile clientStatistics;

	@Expose
	List<Event> event;

	public ClientStatistics(Profile clientStatistics, List<Event> event, Sync sync) {
		this.fromTime = sync.getFromTime();
		this.toTime = sync.getStartTime();
		this.clientStatistics = clientStatistics;
		this.event = event;
	}
}
