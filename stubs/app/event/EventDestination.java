/* Stand-in: datatransport's TransportContext (not served) under the name app.event.EventDestination:
 * backend, priority and extras of the events sent there; builder() = TransportContext.builder(). */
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

    public String getBackend() {
        return backendName;
    }

    public static Builder builder() {
        Builder builder = new Builder();
        builder.priority = k1.d_2.DEFAULT;
        return builder;
    }

    /** TransportContext.Builder. */
    public static final class Builder {
        public String backend;
        public k1.d_2 priority;
        public byte[] extras;

        public Builder setBackend(String backend) {
            if (backend == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backend = backend;
            return this;
        }

        public EventDestination build() {
            if (backend == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName or priority");
            }
            return new EventDestination(backend, priority, extras);
        }
    }
}
