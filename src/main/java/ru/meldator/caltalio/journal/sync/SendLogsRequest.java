package ru.meldator.caltalio.journal.sync;

/**
 * Carries no data; its type alone is the request.
 */
public class SendLogsRequest implements RemoteTask {
}
