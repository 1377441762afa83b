package app.debug.knox;

import ru.meldator.vipnetandroidclient.R;

/**
 * Debug pager tab shown with the Knox licence key: its layout holds the tab's screens as child fragments.
 */
public final class KnoxDebugTabFragment extends h0.y_2 {
    public KnoxDebugTabFragment() {
        super(R.layout.debug_tab_knox);
    }
}
