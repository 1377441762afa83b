/*
 * Forwards a row click to the owning SearchDstActivity, choosing the handler by the mode fixed at
 * construction. DstListAdapter gives OK, CHECKING and NEW rows mode 0 and ERROR rows mode 1.
 */
package app.ui.checkdst;

import android.view.View;

import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;

public final class DstClickListener implements View.OnClickListener
{
    public final SearchDstActivity activity;

    // 0 — выбран dst, 1 — выбран неуспешный dst, иначе — закрыть активити
    public final int mode;


    public DstClickListener(SearchDstActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view)
    {
        switch (mode) {
            case 0:
                activity.onDstSelected(view);
                return;
            case 1:
                activity.onBadDstSelected(view);
                return;
            default:
                activity.finish();
                return;
        }
    }
}
