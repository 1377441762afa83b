// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.location.LocationPolicy), which
// cannot be had. Keeps whether the user may switch GPS and answers it back.
package com.samsung.android.knox.location;

public class LocationPolicy {
    private boolean gpsStateChangeAllowed = true;

    public synchronized boolean setGPSStateChangeAllowed(boolean allow) {
        gpsStateChangeAllowed = allow;
        return true;
    }

    public synchronized boolean isGPSStateChangeAllowed() {
        return gpsStateChangeAllowed;
    }
}
