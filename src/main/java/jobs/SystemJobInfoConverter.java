/*
 * Bundles a ComponentName that targets SystemJobService in the app's package, the v_2 value passed
 * in and an enabled flag; TAG is produced by t_2.f.
 */
package jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.t_2;
import androidx.work.v_2;

public final class SystemJobInfoConverter {
    public static final String TAG = t_2.f("SystemJobInfoConverter");
    public final ComponentName componentName;
    public final boolean enabled;
    public final v_2 workSpec;

    public SystemJobInfoConverter(Context context, v_2 workSpecId, boolean enabled) {
        this.workSpec = workSpecId;
        // The ComponentName takes its package from the application context, so any context passed
        // in gives the same component.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, (Class<?>) SystemJobService.class);
        this.enabled = enabled;
    }
}
