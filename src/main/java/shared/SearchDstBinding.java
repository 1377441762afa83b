package shared;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/** View binding of the DST search screen (layout search_dst_activity). */
public final class SearchDstBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final InsetsToolBar toolbar;
    public final int kind;

    public SearchDstBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerView recyclerView, InsetsToolBar toolbar, int kind) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
