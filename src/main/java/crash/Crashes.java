package crash;

import android.content.Context;

import androidx.work.Data;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

/** Hands work to the upgrade worker: an action alone, or an input with its action and extras. */
public final class Crashes {
    private Crashes() {
    }

    public static void startWorkAction(Context context, String action) {
        UpgradeSoftWork.enqueue(context, action);
    }

    public static void startWork(Context context, Data data) {
        UpgradeSoftWork.enqueue(context, data);
    }
}
