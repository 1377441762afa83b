package broadcast;

import android.content.Context;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

/** Sends an action to the upgrade worker: one UpgradeSoftWork run for it. */
public final class Broadcasts {
    private Broadcasts() {
    }

    public static void send(Context context, String action) {
        UpgradeSoftWork.enqueue(context, action);
    }
}
