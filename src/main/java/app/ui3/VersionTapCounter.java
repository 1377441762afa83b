/*
 * Shows a build information dialog, tagged version_info, after three quick taps. The time window
 * is measured from the tap that started the series.
 */
package app.ui3;

import android.os.Bundle;
import android.os.SystemClock;

import org.slf4j.Logger;

public final class VersionTapCounter extends ClickCounter {
    public long lastTapTime;
    public final AboutFragment fragment;

    public VersionTapCounter(final AboutFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public final void registerClick() {
        // lastTapTime changes only in reset, so the window runs from the first tap of the series.
        // Taps at 0, 300 and 450 ms open the dialog, but at 0, 300 and 600 ms the third tap
        // restarts the count at 1.
        if (SystemClock.elapsedRealtime() - this.lastTapTime > 500L) {
            this.reset();
        }
        super.registerClick();
    }

    @Override
    public final void reset() {
        super.reset();
        this.lastTapTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void run() {
        final Logger log = AboutFragment.LOG;
        final BuildInfoFragment dialog = new BuildInfoFragment();
        dialog.Z(new Bundle());
        dialog.k0(this.fragment.p(), "version_info");
    }
}
