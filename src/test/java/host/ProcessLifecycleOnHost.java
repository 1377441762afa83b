// Robolectric host: starts the process lifecycle (ProcessLifecycleOwner) as a device does.
package host;

import android.content.Context;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * On a device the manifest's androidx.startup provider runs lifecycle-process's
 * ProcessLifecycleInitializer before the application starts, which hooks the process lifecycle
 * to the activities' callbacks; Robolectric does not run that provider (and the initializer
 * refuses to run outside it). Tests whose code observes the process lifecycle (the app lock
 * locking when the app goes to the background) call initialize first: it does what that
 * initializer does.
 */
public final class ProcessLifecycleOnHost {
    private ProcessLifecycleOnHost() {
    }

    public static void initialize(Context context) {
        LifecycleDispatcher.init(context);
        ProcessLifecycleOwner.Companion.init$lifecycle_process_release(context);
    }
}
