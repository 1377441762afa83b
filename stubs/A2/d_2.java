/*
 * Stand-in: Play in-app update's AppUpdateManager (com.google.android.play:app-update, not
 * served) under the obfuscated name A2.d_2. There is no Play Store here: b() (getAppUpdateInfo)
 * answers that no update is available, a() (completeUpdate) fails as the API is not available,
 * and b_2 is the listener registry.
 */
package A2;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    public final c_2 b_2;

    public d_2(Context context) {
        this.b_2 = new c_2(context);
    }

    /** completeUpdate. */
    public Task<Void> a() {
        return Tasks.forException(new IllegalStateException("Install Error(-3): ERROR_API_NOT_AVAILABLE"));
    }

    /** getAppUpdateInfo: update availability 1 (none available), install status 0 (unknown). */
    public Task<a_2> b() {
        return Tasks.forResult(new a_2(0, 1, 0, 0));
    }
}
