/* Stand-in: datatransport's EventInternal (not served) under the name app.event.LogEvent;
 * toBuilder() = EventInternal.toBuilder() (metadata added by addMetadata). */
package app.event;

import java.util.HashMap;
import java.util.Map;

public class LogEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public LogEvent(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** EventInternal.Builder over a copy of the event's fields. */
    public static final class Builder {
        private final LogEvent source;
        private final Map<String, String> metadata;

        Builder(LogEvent source) {
            this.source = source;
            this.metadata = new HashMap<>(source.metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public LogEvent build() {
            return new LogEvent(source.transportName, source.code, source.payload, source.eventMillis,
                    source.uptimeMillis, metadata);
        }
    }
}
