/*
 * A Callable that runs one of three jobs chosen by kind, casting payload to the type that job
 * needs. Kind 1 reserves the next alarm-manager id in the WorkDatabase preference table. Kind 0
 * logs any installed legacy policy packages for a PoliciesAuthorizationFragment. Any other kind
 * waits on a StatusMonitor and returns its result as a String.
 */
package app.policies;

import androidx.work.impl.WorkDatabase;

import app.status.StatusMonitor;
import app.policy2.PolicyAgentPackages;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.slf4j.Logger;

import R4.i;

public final class BackgroundTask implements Callable {
    public final int kind;
    public final Object payload;

    public BackgroundTask(int kind, Object object) {
        this.kind = kind;
        this.payload = object;
    }

    @Override
    public final Object call() throws InterruptedException {
        Object object = this.payload;
        switch (this.kind) {
            default: {
                return (String) ((StatusMonitor) object).await();
            }
            case 1: {
                WorkDatabase database = (WorkDatabase) ((app.version.library.AppHolder) object).value;
                Long value = database.preferenceDao().getLongValue("next_alarm_manager_id");
                // A missing preference counts as 0, so the first call returns 0 and stores 1.
                int current = value != null ? (int) value.longValue() : 0;
                // After Integer.MAX_VALUE the counter wraps to 0 instead of overflowing to a
                // negative id. The value returned is the one read before this increment.
                int next = current != Integer.MAX_VALUE ? current + 1 : 0;
                database.preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_alarm_manager_id", (long) next));
                return current;
            }
            case 0: {
                Logger logger = PoliciesAuthorizationFragment.logger5;
                h0.y_2 fragment = (PoliciesAuthorizationFragment) object;
                i.f(fragment, "this$0");
                ArrayList packages = PolicyAgentPackages.getInstalledPolicyPackages(fragment.W());
                if (!packages.isEmpty()) {
                    String string = "Legacy packages: " + packages;
                    PoliciesAuthorizationFragment.logger5.warn(string);
                }
                return D4.m.a;
            }
        }
    }
}
