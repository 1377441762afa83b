package app.debug;

import ru.meldator.vipnetandroidclient.R;

/**
 * Debug pager tab: its layout holds the tab's screens as child fragments.
 */
public final class ThirdDebugTabFragment extends h0.y_2 {
    public ThirdDebugTabFragment() {
        super(R.layout.debug_tab_third);
    }
}
