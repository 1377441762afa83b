package app.work;

import android.content.Context;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

/**
 * Starts the soft-update work.
 */
public final class Crashes {
    private Crashes() {
    }

    /** Runs the soft-update work for this action. */
    public static void startWork(Context context, String action) {
        UpgradeSoftWork.enqueue(context, action);
    }
}
