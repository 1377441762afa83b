package app.events;

import app.util3.EventBus;

import events.MfAuthStateEvent;

/**
 * Sets the multi-factor authentication flags the service derives from the VPN status and the auth
 * state: 1 not authenticated while the VPN runs, 2 not authenticated while it is off, 3
 * authenticated but the user's traffic blocked. Each change is posted (sticky) as a
 * MfAuthStateEvent, whose handler on the status screen shows or hides the notice.
 */
public final class RestrictionFlags {
    private RestrictionFlags() {
    }

    public static void setFlag(int flag, boolean set) {
        EventBus.getDefault().postSticky(new MfAuthStateEvent(MfAuthNotice.values()[flag - 1], set));
    }
}
