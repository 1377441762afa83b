/*
 * Relays data-set notifications to one of two targets chosen by kind. Kind 0 treats target as a
 * SuggestionsAdapter: onChanged sets its b to true and renotifies it, and onInvalidated sets b to
 * false and invalidates it. Any other kind treats target as a J0_2.
 */
package support.suggestions;

import android.database.DataSetObserver;

import androidx.appcompat.widget.J0_2;
import androidx.appcompat.widget.SuggestionsAdapter;

public final class AdapterDataObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    /**
     * The kind must match the target's type, or the casts in both callbacks throw
     * ClassCastException.
     */
    public AdapterDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0: {
                SuggestionsAdapter adapter = (SuggestionsAdapter) target;
                adapter.b = true;
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                J0_2 popup = (J0_2) target;
                // d runs only while A reports showing, so a change arriving while hidden does
                // nothing.
                if(popup.A.isShowing()) {
                    popup.d();
                }
                return;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0: {
                SuggestionsAdapter adapter = (SuggestionsAdapter) target;
                adapter.b = false;
                adapter.notifyDataSetInvalidated();
                return;
            }
            default: {
                ((J0_2) target).dismiss();
                return;
            }
        }
    }
}
