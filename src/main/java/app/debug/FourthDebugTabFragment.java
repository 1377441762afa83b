package app.debug;

import ru.meldator.vipnetandroidclient.R;

/**
 * Debug pager tab: its layout holds the tab's screens as child fragments.
 */
public final class FourthDebugTabFragment extends h0.y_2 {
    public FourthDebugTabFragment() {
        super(R.layout.debug_tab_fourth);
    }
}
