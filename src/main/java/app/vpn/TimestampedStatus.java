/*
 * Pairs a ConnectionState with the local wall-clock time, to the millisecond, at which it was
 * wrapped.
 */
package app.vpn;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.vpn.state.ConnectionState;

public final class TimestampedStatus {
    public final ConnectionState status;
    public final String timestamp;

    public TimestampedStatus(ConnectionState connectionStatus) {
        this.status = connectionStatus;
        String fmt = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        this.timestamp = fmt;
    }

    @Override
    public String toString() {
        // For example, a state wrapped at 9:05:03.042 prints as <state>@09:05:03.042.
        return this.status + "@" + this.timestamp;
    }
}
