/*
 * Forwards OkHttp logging output to the sync manager's logger at trace level, shortening and
 * filtering each message first.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import R4.i;

import ru.meldator.caltalio.nvs.sync.NvsSyncManager;

public final class RestLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    // Truncates long messages and hides those containing control characters as binary data
    @Override
    public void log(String message) {
        i.f(message, "message");
        // A message longer than 10240 characters is cut to its first 10240, so a large body logs
        // only its start.
        if (message.length() > 10240) {
            message = message.substring(0, 10240);
            i.e(message, "substring(...)");
        }
        int index = 0;
        while (true) {
            if (index >= message.length()) {
                NvsSyncManager.INSTANCE.getL().trace("Monitoring SYNC: {}", (Object) message);
                return;
            } else if (i.h(message.charAt(index), 32) < 0 && message.charAt(index) != '\r' && message.charAt(index) != '\n' && message.charAt(index) != '\t') {
                NvsSyncManager.INSTANCE.getL().trace("Monitoring SYNC: <BLOB>");
                return;
            } else {
                index++;
            }
        }
    }
}
