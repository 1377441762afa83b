/*
 * Click handler for the navigation drawer items, and kind picks the destination. Kind 0 opens
 * ProfilesActivity, 1 ProfileActivity, 2 ProfileActivity with startHostList set to true, 3
 * ManualReportActivity, 4 SettingsActivity and 5 AboutActivity. Any other value opens
 * DebugActivity. Each branch first calls dismiss on the drawer's host callbacks, then builds an
 * Intent with drawer.k() as its context and passes it to drawer.c0.
 */
package app.ui.nav;

import android.content.Intent;
import android.view.View;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.about.AboutActivity;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerFragment;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilesActivity;
import ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity;
import ru.meldator.vipnetandroidclient.ui.settings.SettingsActivity;

/** Closes the drawer and opens the screen for the clicked navigation item. */
public final class NavigationItemListener implements View.OnClickListener {
    public final NavigationDrawerFragment drawer;
    public final int kind;

    public NavigationItemListener(NavigationDrawerFragment fragment, int _kind) {
        this.kind = _kind;
        this.drawer = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind is fixed per listener, so each drawer item needs its own instance.
        switch (kind) {
            case 0: {
                Logger logger = NavigationDrawerFragment.LOG;
                // dismiss is called before the Intent is built. If getHostCallbacks() throws, c0
                // is never reached.
                this.drawer.getHostCallbacks().dismiss();
                this.drawer.c0(new Intent(this.drawer.k(), ProfilesActivity.class));
            } break;
            case 1: {
                Logger logger = NavigationDrawerFragment.LOG;
                this.drawer.getHostCallbacks().dismiss();
                this.drawer.c0(new Intent(this.drawer.k(), ProfileActivity.class));
            } break;
            case 2: {
                Logger logger = NavigationDrawerFragment.LOG;
                this.drawer.getHostCallbacks().dismiss();
                // The target is the same as kind 1; only the startHostList extra set to true tells
                // the two apart.
                this.drawer.c0(new Intent(this.drawer.k(), ProfileActivity.class).putExtra("startHostList", true));
            } break;
            case 3: {
                Logger logger = NavigationDrawerFragment.LOG;
                this.drawer.getHostCallbacks().dismiss();
                this.drawer.c0(new Intent(this.drawer.k(), ManualReportActivity.class));
            } break;
            case 4: {
                Logger logger = NavigationDrawerFragment.LOG;
                this.drawer.getHostCallbacks().dismiss();
                this.drawer.c0(new Intent(this.drawer.k(), SettingsActivity.class));
            } break;
            case 5: {
                Logger logger = NavigationDrawerFragment.LOG;
                this.drawer.getHostCallbacks().dismiss();
                this.drawer.c0(new Intent(this.drawer.k(), AboutActivity.class));
            } break;
            default: {
                // Any kind outside 0 to 5, negatives included, ends up opening DebugActivity.
                Logger logger = NavigationDrawerFragment.LOG;
                this.drawer.getHostCallbacks().dismiss();
                this.drawer.c0(new Intent(this.drawer.k(), DebugActivity.class));
            } break;
        }
    }
}
