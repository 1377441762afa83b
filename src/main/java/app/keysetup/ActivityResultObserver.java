/*
 * Relays LiveData changes to the owning activity, with kind choosing which activity class the
 * stored ParentActivity is cast to and which handler runs. Kind 0 treats the value as a
 * DstInstallStatus and calls InstallKeysActivity.handleStatus. Kind 1 and every other kind pass
 * the value as an ExportState to handleExportState, each on a different ExportedMakeReportActivity
 * class. The kind must match the activity's real class, or the cast throws ClassCastException on
 * the first change.
 */
package app.keysetup;

import androidx.lifecycle.Observer;

import export.ExportState;
import app.ui.ParentActivity;

import com.valtavo.ui.reports.ExportedMakeReportActivity;

import kotlin.jvm.internal.Intrinsics;

import ru.meldator.vipnetandroidclient.ui.keysetup.InstallKeysActivity;

public final class ActivityResultObserver implements Observer {
    public final int kind;
    public final ParentActivity activity;

    public ActivityResultObserver(ParentActivity parentActivity, int i) {
        this.kind = i;
        this.activity = parentActivity;
    }

    @Override
    public final void onChanged(Object t) {
        ParentActivity parentActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The status value itself is not read. Any change makes the activity act on its
                // current status.
                DstInstallStatus status = (DstInstallStatus) t;
                InstallKeysActivity installKeysActivity = (InstallKeysActivity) parentActivity;
                Intrinsics.checkNotNullParameter(installKeysActivity, "this$0");
                installKeysActivity.handleStatus();
                return;
            }
            case 1: {
                ExportState state = (ExportState) t;
                ((ExportedMakeReportActivity) parentActivity).handleExportState(state);
                return;
            }
            // Any kind other than 0 and 1 lands here and targets the ExportedMakeReportActivity
            // named by full package, a different class from the one kind 1 uses.
            default: {
                ExportState state = (ExportState) t;
                ((ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity) parentActivity).handleExportState(state);
                return;
            }
        }
    }
}
