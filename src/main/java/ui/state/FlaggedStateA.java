/*
 * NetworkConnectivityEvents subtype carrying one boolean flag, enabled, fixed at construction.
 */
package ui.state;

import events.NetworkConnectivityEvents;

public final class FlaggedStateA extends NetworkConnectivityEvents {
    public final boolean enabled;

    public FlaggedStateA(boolean enabled) {
        this.enabled = enabled;
    }
}
