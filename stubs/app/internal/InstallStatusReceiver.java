// Stand-in: Play in-app update's receiver of install status broadcasts
// (com.google.android.play:app-update, not served): the stand-in installs nothing, so no status
// it could report comes; what arrives is only logged.
package app.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class InstallStatusReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object registry;

    public InstallStatusReceiver(int kind, Object registry) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AppUpdateListenerRegistry", "install status broadcast ignored: " + intent);
    }
}
