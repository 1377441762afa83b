/*
 * Stand-in: androidx.recyclerview.widget.AdapterListUpdateCallback (final there) under the
 * obfuscated name p3.g2_2: hands each list update to the adapter's notify calls.
 */
package p3;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class g2_2 implements ListUpdateCallback {
    public final RecyclerView.Adapter a;

    public g2_2(RecyclerView.Adapter adapter) {
        this.a = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        a.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        a.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        a.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        a.notifyItemRangeChanged(position, count, payload);
    }
}
