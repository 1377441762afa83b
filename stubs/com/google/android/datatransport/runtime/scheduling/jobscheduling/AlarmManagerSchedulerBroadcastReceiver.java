// Stand-in: the Google datatransport runtime's AlarmManagerSchedulerBroadcastReceiver (the library
// is not part of the app's build). Only the static field app.ui.nav.DeferredTask reads, under its
// obfuscated name a.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;

    private AlarmManagerSchedulerBroadcastReceiver() {
    }
}
