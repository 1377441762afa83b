/*
 * Ties a broadcast receiver for the install-status action to a listener set, so the receiver is
 * registered on the application context only while listeners is non-empty. syncReceiver reconciles
 * the two, so it must be called after each change to listeners for registration to follow.
 */
package app.support;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.internal.InstallStatusReceiver;
import app.internal.TaggedLogger;

import java.util.HashSet;

public final class AppUpdateRegistry {
    public final Context context;
    public final IntentFilter intentFilter;
    public final TaggedLogger logger;
    public final HashSet listeners;
    public InstallStatusReceiver receiver;

    public AppUpdateRegistry(Context context) {
        TaggedLogger tagLogger = new TaggedLogger("AppUpdateListenerRegistry");
        IntentFilter intentFilter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        this.listeners = new HashSet();
        this.receiver = null;
        this.logger = tagLogger;
        this.intentFilter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = applicationContext == null ? context : applicationContext;
    }

    public final void syncReceiver() {
        Context context = this.context;
        HashSet hashSet = this.listeners;
        if (!hashSet.isEmpty() && this.receiver == null) {
            InstallStatusReceiver installStatusReceiver = new InstallStatusReceiver(0, this);
            this.receiver = installStatusReceiver;
            int sdkInt = Build.VERSION.SDK_INT;
            IntentFilter intentFilter = this.intentFilter;
            // From API 33 the exported-receiver flag, value 2, is passed; older versions use the
            // flagless overload.
            if (sdkInt >= 33) {
                context.registerReceiver(installStatusReceiver, intentFilter, 2);
            } else {
                context.registerReceiver(installStatusReceiver, intentFilter);
            }
        }
        // Unregistering and clearing receiver lets a later syncReceiver with new listeners
        // register a fresh one.
        if (hashSet.isEmpty()) {
            InstallStatusReceiver installStatusReceiver2 = this.receiver;
            if (installStatusReceiver2 != null) {
                context.unregisterReceiver(installStatusReceiver2);
                this.receiver = null;
            }
        }
    }
}
