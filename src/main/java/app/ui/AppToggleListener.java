package app.ui;

import android.widget.CompoundButton;

import app.ui.search.SearchViewModel;

import ru.meldator.vipnetandroid.core.os.SupportedAppInfo;

/**
 * The switch of one app row. Mode 0 is the block list, where a checked switch means the app is
 * blocked; mode 1 is the allow list, where checked means allowed.
 */
public final class AppToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SearchViewModel viewModel;
    public final SupportedAppInfo app;
    public final int mode;

    public AppToggleListener(SearchViewModel viewModel, SupportedAppInfo app, int mode) {
        this.viewModel = viewModel;
        this.app = app;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        boolean allowed = this.mode == 0 ? !checked : checked;
        this.viewModel.setAppEnabled(this.app, allowed);
    }
}
