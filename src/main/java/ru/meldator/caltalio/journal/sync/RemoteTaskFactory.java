package ru.meldator.caltalio.journal.sync;

class RemoteTaskFactory {

    public RemoteTaskFactory() {
    }

    /**
     * Only "logsRequest" maps to a task. Any other name, including null, gives null.
     */
    public static RemoteTask getTask(String name) {
        if ("logsRequest".equals(name)) {
            return new SendLogsRequest();
        }
        return null;
    }
}
