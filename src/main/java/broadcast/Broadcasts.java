package broadcast;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

/**
 * Sends an action to the upgrade worker: one UpgradeSoftWork run, tagged with the action and
 * carrying it as its input.
 */
public final class Broadcasts {
    public static final String ACTION_KEY = "action";

    private Broadcasts() {
    }

    public static void send(Context context, String action) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpgradeSoftWork.class)
                .addTag(action)
                .setInputData(new Data.Builder().putString(ACTION_KEY, action).build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }
}
