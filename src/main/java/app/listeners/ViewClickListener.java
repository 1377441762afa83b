package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener of a screen's view (kind 7, the only one made: toolbar's navigation button of
 * the apps search screen, app.ui.SearchFragment): goes back.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((Fragment) this.owner).requireActivity().onBackPressed();
    }
}
