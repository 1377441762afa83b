package app.status2;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilesActivity;

/**
 * The status screen's bottom navigation (shown in debug mode): the profiles tab opens the profile
 * list; the connection tab is the status screen itself. kind names the screen (0: StatusFragment).
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final StatusFragment fragment;

    public NavigationItemListener(int kind, StatusFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_profiles) {
            this.fragment.c0(new Intent(this.fragment.W(), ProfilesActivity.class));
            // The connection tab stays selected: this screen remains the status screen.
            return false;
        }
        return item.getItemId() == R.id.item_connection;
    }
}
