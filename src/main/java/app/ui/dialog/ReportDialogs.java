package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;

import ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity;

/** Opens the manual problem report from a screen (the settings' "send report"). */
public final class ReportDialogs {
    private ReportDialogs() {
    }

    public static void showReportDialog(Activity activity) {
        activity.startActivity(new Intent(activity, ManualReportActivity.class));
    }
}
