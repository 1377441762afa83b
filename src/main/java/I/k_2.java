package I;

import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobScheduler;

/**
 * The app's small runnables, merged and told apart by kind. Kind 12 (ProviderFactory kind 11,
 * rescheduling eligible work): inside the work database's transaction, the job scheduler's jobs are
 * cancelled and every work item's scheduled state is reset, so the schedulers take them afresh.
 */
public final class k_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public k_2(Object first, int kind, Object second) {
        this.a = first;
        this.b = kind;
        this.c = second;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = (WorkDatabase) this.a;
        WorkManagerImpl workManager = (WorkManagerImpl) this.c;
        if (Build.VERSION.SDK_INT >= 23) {
            SystemJobScheduler.cancelAll(workManager.getApplicationContext());
        }
        workDatabase.workSpecDao().resetScheduledState();
    }
}
