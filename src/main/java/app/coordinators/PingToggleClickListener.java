/*
 * Handles the ping screen buttons, with the action fixed at construction. Action 0 is a toggle
 * driven by the view model's stopped flag and dump timer. Any other value calls switchPing(true,
 * true) and clears the pause.
 */
package app.coordinators;

import android.view.View;

import app.ping.PingViewModel;

import org.slf4j.Logger;

public final class PingToggleClickListener implements View.OnClickListener {
    public final int action;
    public final ScrollingFragment fragment;

    public PingToggleClickListener(ScrollingFragment fragment, int id) {
        this.action = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0:
                ScrollingFragment fragment = this.fragment;
                Logger logger = ScrollingFragment.logger;
                R4.i.f(fragment, "this$0");
                PingViewModel viewModel = fragment.pingViewModel;
                if (viewModel == null) {
                    R4.i.l("pingViewModel");
                    throw null;
                }
                // When stopped, ping restarts and the pause is cleared. Otherwise a non-null dump
                // timer leads to switchPing(false, false), and with no timer the fragment is only
                // paused.
                if (viewModel.stopped) {
                    fragment.switchPing(true, false);
                    fragment.setPaused(false);
                } else {
                    if (viewModel.dumpTimer != null) {
                        fragment.switchPing(false, false);
                    } else {
                        fragment.setPaused(true);
                    }
                }
                return;

            default:
                ScrollingFragment fragment2 = this.fragment;
                Logger e = ScrollingFragment.logger;
                R4.i.f(fragment2, "this$0");
                fragment2.switchPing(true, true);
                fragment2.setPaused(false);
                return;

        }
    }
}
