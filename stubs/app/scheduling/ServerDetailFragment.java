/*
 * Stand-in: datatransport's Uploader (not served) under the half-renamed name
 * app.scheduling.ServerDetailFragment: the event store it uploads from and the store of the
 * client health metrics (app.persistence.EventStore2 both).
 */
package app.scheduling;

public class ServerDetailFragment {
    public final Object eventStore;
    public final Object metricsStore;

    public ServerDetailFragment(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
