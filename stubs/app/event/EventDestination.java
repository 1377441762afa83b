/* Stand-in: datatransport's TransportContext (not served) under the name app.event.EventDestination:
 * backend, priority and extras of the events sent there; builder() = its Builder. */
package app.event;

public final class EventDestination {
    public final String backendName;
    public final k1.d_2 priority;
    public final byte[] extras;

    public EventDestination(String backendName, k1.d_2 priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** datatransport's TransportContext.Builder: backend name, priority and extras, then build(). */
    public static final class Builder {
        public String backendName;
        public k1.d_2 priority;
        public byte[] extras;

        public Builder setBackendName(String name) {
            this.backendName = name;
            return this;
        }

        public EventDestination build() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName, priority");
            }
            return new EventDestination(backendName, priority, extras);
        }
    }
}
