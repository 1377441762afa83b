/*
 * Shows the VPN core's traffic statistics text in a log-style debug fragment: initViews fetches
 * the core from the shared store, and buildText wraps the core's statistics string in a
 * SpannableStringBuilder. buildText needs initViews to have run first; otherwise it throws
 * UninitializedPropertyAccessException.
 */
package app.debug;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.version.library.AppHolder;
import app.vpn.VpnCore;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class TrafficStatsFragment extends BaseLogFragment {
    public static final Logger LOG = LoggerFactory.getLogger(TrafficStatsFragment.class);
    public VpnCore core;

    @Override
    public final void initViews() {
        this.core = AppHolder.getSharedStore().component.getVpnCore();
    }

    @Override
    public final int getTitleResId() {
        return R.string.debug_traffic_stats;
    }

    @Override
    public final Spanned buildText() {
        VpnCore core = this.core;
        if (core == null) {
            Intrinsics.throwUninitializedPropertyAccessException("core");
            throw null;
        }

        String statisticsLog = core.getTrafficStatistics();
        return new SpannableStringBuilder(statisticsLog);
    }
}
