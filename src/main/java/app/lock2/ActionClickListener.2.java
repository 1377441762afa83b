package app.lock2;

import util.key.AlertBuilder;

import app.ui.settings.DialogActionListener;

import android.content.Intent;
import android.view.View;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity;

/**
 * Click handler for the sheet items, where the item is chosen by actionType.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final BottomActionSheet owner;

    public ActionClickListener(BottomActionSheet owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the confirmation dialog; every other value opens the manual report
        // screen.
        switch (actionType) {
            case 0:
                Logger log = BottomActionSheet.LOG;

                AlertBuilder builder = new AlertBuilder(owner.requireActivity());
                builder.setTitle(2131951706);
                builder.setMessage(2131951705);
                // The positive button has no listener, so it only closes the dialog; the negative
                // button carries the action.
                builder.setPositiveButton(2131951830, null);
                builder.setNegativeButton(2131951841, new DialogActionListener(6, owner));
                builder.create().show();
                break;

            default:
                Logger log_ = BottomActionSheet.LOG;
                // The sheet is dismissed before the report activity starts.
                owner.dismiss();
                owner.startActivity(new Intent(owner.requireActivity(), ManualReportActivity.class));
                break;
        }
    }
}
