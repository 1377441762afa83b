/*
 * Click handler for DstErrorsActivity buttons: kind 0 closes the screen without setting a result,
 * and any other kind reports success to the caller before closing.
 */
package app.keysetup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.meldator.vipnetandroidclient.ui.keysetup.DstErrorsActivity;

public final class DstErrorsClickListener implements View.OnClickListener {
    public final int kind;
    public final DstErrorsActivity activity;

    public DstErrorsClickListener(DstErrorsActivity dstErrorsActivity, int i) {
        this.kind = i;
        this.activity = dstErrorsActivity;
    }

    @Override
    public final void onClick(View view) {
        DstErrorsActivity dstErrorsActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dstErrorsActivity, "this$0");
                dstErrorsActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(dstErrorsActivity, "this$0");
                // setResult(-1), which is RESULT_OK, has to come before finish so that the value
                // reaches the activity that started this one for a result.
                dstErrorsActivity.setResult(-1);
                dstErrorsActivity.finish();
                return;
        }
    }
}
