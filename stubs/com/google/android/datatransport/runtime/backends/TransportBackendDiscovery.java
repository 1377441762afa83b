// Stand-in: Google datatransport (transport-runtime, not on the build: plain stand-in), the
// service whose manifest metadata names the transport backends.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
