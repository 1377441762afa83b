/*
 * Filters search suggestions for a SuggestionsAdapter held in owner. performFiltering turns the
 * constraint into a Cursor from the adapter's g, and publishResults hands a new cursor to the
 * adapter's b. convertResultToString delegates to the adapter's c. owner must be a
 * SuggestionsAdapter, or every method throws ClassCastException.
 */
package support.suggestions;

import X.b;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class SuggestionsFilter extends Filter {
    public b owner;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return ((SuggestionsAdapter) this.owner).c((Cursor)obj);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.owner;
        // A null constraint is queried as the empty string.
        String charSequence2 = charSequence == null ? "" : charSequence.toString();
        View view = adapter.l;
        Cursor cursor = null;
        // Queries only when view l and its window are both VISIBLE (0); otherwise the result is
        // empty.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = adapter.g(adapter.m, charSequence2);
                if (cursor != null) {
                    // Calling getCount inside the try means an exception it raises is caught here
                    // too.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                // If g threw, cursor is still null, so this close only runs when getCount failed
                // on a returned cursor.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        b owner = this.owner;
        Cursor cursor = owner.d;
        Object obj = filterResults.values;
        // A null result or the adapter's current cursor d is skipped, so an unchanged cursor is
        // not passed to b again.
        if (obj == null || obj == cursor) {
            return;
        }
        ((SuggestionsAdapter) owner).b((Cursor) obj);
    }
}
