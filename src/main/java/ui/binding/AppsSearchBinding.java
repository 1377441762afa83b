package ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of layout apps_search (app.ui.SearchFragment): the app list, its constraint and
 * wrapper, the options row, the empty-list text, the toolbar and the touch-blocking overlay.
 * AppsStateHandler reads some views under second names (rootLayout, emptyLayout, resultsText,
 * loadingContainer); those are the same views.
 */
public final class AppsSearchBinding {
    public final FrameLayout root;
    public final RecyclerView list;
    public final ConstraintLayout constraint;
    public final FrameLayout wrapper;
    public final LinearLayout layout;
    public final TextView emptyText;
    public final InsetsToolBar toolbar;
    public final FrameLayout overlay;
    public final ConstraintLayout rootLayout;
    public final LinearLayout emptyLayout;
    public final TextView resultsText;
    public final FrameLayout loadingContainer;

    public AppsSearchBinding(FrameLayout root, RecyclerView list, ConstraintLayout constraint, FrameLayout wrapper,
            LinearLayout layout, TextView emptyText, InsetsToolBar toolbar, FrameLayout overlay) {
        this.root = root;
        this.list = list;
        this.constraint = constraint;
        this.wrapper = wrapper;
        this.layout = layout;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.rootLayout = constraint;
        this.emptyLayout = layout;
        this.resultsText = emptyText;
        this.loadingContainer = overlay;
    }
}
