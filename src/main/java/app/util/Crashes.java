package app.util;

import android.content.Context;
import android.content.Intent;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

/**
 * Starts the soft-update work, and gives the intent that opens the app on the list of updates.
 */
public final class Crashes {
    private Crashes() {
    }

    /** Runs the soft-update work for this action. */
    public static void sendAction(Context context, String action) {
        UpgradeSoftWork.enqueue(context, action);
    }

    /**
     * Opens the main screen, which hands the show-updates action on to the soft-update work.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "ru.meldator.vipnetandroidclient.ui.main.MainActivity");
        intent.putExtra(UpgradeSoftWork.ACTION, UpgradeSoftWork.SHOW_UPGRADES_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
