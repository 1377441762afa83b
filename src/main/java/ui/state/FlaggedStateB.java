/*
 * NetworkConnectivityEvents subtype carrying one boolean flag, enabled, fixed at construction.
 */
package ui.state;

import events.NetworkConnectivityEvents;

public final class FlaggedStateB extends NetworkConnectivityEvents {
    public final boolean enabled;

    public FlaggedStateB(boolean enabled) {
        this.enabled = enabled;
    }
}
