/*
 * A Runnable that runs one action chosen by kind. Kind 0 logs a debug line, 1 calls
 * DNSSDEmbedded.nativeExit, 3 passes a new ArchiveRequest to b4.c_2.c().f, and 2 and every other
 * value only read a static field.
 */
package app.ui.nav;

import events.ArchiveRequest;
import app.ui.deferred.UpdateBaseActivity;

import com.github.druk.dnssd.DNSSDEmbedded;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.main.MainActivity;

public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int _kind) {
        this.kind = _kind;
    }

    @Override
    public final void run() {
        // kind is fixed at construction, so one instance repeats the same action each time it
        // runs.
        switch (kind) {
            case 0: MainActivity.LOG4.debug("Android P permissions granted"); break;
            case 1: DNSSDEmbedded.nativeExit(); break;
            case 2: int ver = AlarmManagerSchedulerBroadcastReceiver.a; break;
            case 3: b4.c_2.c().f(new ArchiveRequest()); break;
            default: Logger logger = UpdateBaseActivity.LOG;
        }
    }
}
