/*
 * Holds the request names of the two remote log tasks.
 */
package ru.meldator.caltalio.nvs.sync.rest;

public final class RemoteTaskKt {
    public static final String TASK_REQUEST_IPLOGS = "iplogsRequest";
    public static final String TASK_REQUEST_LOGS = "logsRequest";
}
