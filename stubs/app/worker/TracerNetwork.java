// Stand-in: the obfuscated app.worker.TracerNetwork for WorkManager's holder of a network request
// (NetworkRequestCompat, work-runtime 2.9): the request and the log tag.
package app.worker;

import android.net.NetworkRequest;

public final class TracerNetwork {
    public static final String TAG = "NetworkRequestCompat";

    public final NetworkRequest networkRequest;

    public TracerNetwork(NetworkRequest networkRequest) {
        this.networkRequest = networkRequest;
    }
}
