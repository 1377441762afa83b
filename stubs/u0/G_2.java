/*
 * Stand-in: RecyclerView.Adapter (recyclerview) under the obfuscated name u0.G_2. The app's
 * adapters override the obfuscated hooks (a = getItemCount, b = getItemId, e/h = attached to /
 * detached from the RecyclerView, f = onBindViewHolder, g = onCreateViewHolder,
 * i = onFailedToRecycleView, j = onViewAttachedToWindow, k = onViewRecycled); d =
 * notifyDataSetChanged.
 */
package u0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class G_2 extends RecyclerView.Adapter<e0_2> {

    public abstract int a();

    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    public void e(RecyclerView recyclerView) {
    }

    public abstract void f(e0_2 holder, int position);

    public abstract e0_2 g(ViewGroup parent, int viewType);

    public void h(RecyclerView recyclerView) {
    }

    public boolean i(e0_2 holder) {
        return false;
    }

    public void j(e0_2 holder) {
    }

    public void k(e0_2 holder) {
    }

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        e(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        h(recyclerView);
    }

    @Override
    public final void onBindViewHolder(e0_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final e0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    @Override
    public final boolean onFailedToRecycleView(e0_2 holder) {
        return i(holder);
    }

    @Override
    public final void onViewAttachedToWindow(e0_2 holder) {
        j(holder);
    }

    @Override
    public final void onViewRecycled(e0_2 holder) {
        k(holder);
    }
}
