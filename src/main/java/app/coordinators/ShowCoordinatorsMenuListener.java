package app.coordinators;

import android.view.MenuItem;

import app.hosts.HostListViewModel;
import ru.meldator.vipnetandroidclient.R;

public final class ShowCoordinatorsMenuListener implements MenuItem.OnMenuItemClickListener {

    public final HostListFragment fragment;

    public ShowCoordinatorsMenuListener(HostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HostListFragment fragment = this.fragment;
        // The negated flag is stored first. The icon and the host reload then call
        // getShowCoordinatorsOnly2 again instead of reusing the local value.
        boolean showCoordinators = !fragment.getShowCoordinatorsOnly2();
        kotlin.reflect.KProperty property = HostListFragment.properties[2];
        Boolean value = showCoordinators;
        fragment.getShowCoordinatorsOnlyDelegate().set(property, value);
        // The stored flag is what the icon and the reload below read.
        MenuItem actionShowCoordinators = fragment.actionShowCoordinators;
        if (actionShowCoordinators == null) {
            R4.i.l("actionShowCoordinators");
            throw null;
        }
        actionShowCoordinators.setIcon(fragment.getShowCoordinatorsOnly2() ? R.drawable.ic_coordinators_shown : R.drawable.ic_coordinators_hidden);
        HostListViewModel viewModel = fragment.hostListViewModel;
        if (viewModel == null) {
            R4.i.l("hostListViewModel");
            throw null;
        }
        viewModel.loadHosts(fragment.getSearchQuery2(), fragment.getShowCoordinatorsOnly2());
        // Returning true marks the menu click as handled.
        return true;
    }
}
