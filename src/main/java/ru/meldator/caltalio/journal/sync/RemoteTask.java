package ru.meldator.caltalio.journal.sync;

/**
 * Marker with no methods: subscribers of tasks() tell tasks apart by type.
 */
public interface RemoteTask {

}
