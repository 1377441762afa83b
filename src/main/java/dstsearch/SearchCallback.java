package dstsearch;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;

/**
 * The DST search screen's reactions, by kind: 0 the found list changed (filter it by the query
 * and show it), 1 the loading state changed (progress bar), 2 a query to filter the list by (gives
 * the filtered list), 3 a filtered list to show.
 */
public final class SearchCallback extends Lambda implements Function1 {
    public final SearchDstActivity activity;
    public final int kind;

    public SearchCallback(SearchDstActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                SearchView searchView = activity.searchView;
                String query = searchView != null ? searchView.getQuery().toString() : activity.getSearchQuery();
                activity.applyDiffResults(SearchDstActivity.filterItems(query, (List) value));
                return Unit.INSTANCE;
            }
            case 1:
                ((ProgressBar) activity.binding.progressBar).setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 2:
                return SearchDstActivity.filterItems((String) value, (List) activity.viewModel.dstItems.getValue());
            default:
                activity.applyDiffResults((List) value);
                return Unit.INSTANCE;
        }
    }
}
