/*
 * A single RxJava Consumer class stands in for six MonitoringJournal callbacks: the selector fixed
 * at construction picks which static MonitoringJournal method receives the stored target together
 * with each accepted value.
 */
package ru.meldator.caltalio.nvs;

import Q4.l;

import io.reactivex.functions.Consumer;

public final class MonitoringJournalDispatcher implements Consumer {

	public final int selector;

	public final l target;

	public MonitoringJournalDispatcher(int selector, l target) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		switch (selector) {
			case 0:
				MonitoringJournal.invokeEventNextCallback(target, value);
				break;
			case 1:
				MonitoringJournal.invokeEventErrorCallback(target, value);
				break;
			case 2:
				MonitoringJournal.invokeEventErrorHandler(target, value);
				break;
			case 3:
				MonitoringJournal.invokeInventoryErrorHandler(target, value);
				break;
			case 4:
				MonitoringJournal.invokeDumpCallback(target, value);
				break;
			// Any selector other than 0 to 4, for example 5 or -1, routes to invokeClearCallback.
			default:
				MonitoringJournal.invokeClearCallback(target, value);
				break;
		}
	}
}
