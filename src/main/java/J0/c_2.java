package J0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter data observers of the debug pager, by kind: 0, the enforcer's (any change re-applies the
 * fragments' lifecycles); 2, the tab mediator's (any change rebuilds the tabs). Every change is
 * handled as onChanged.
 */
public final class c_2 extends RecyclerView.AdapterDataObserver {
    public final int a;
    public final Object b;

    public c_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onChanged() {
        if (this.a == 0) {
            ((d_2) this.b).b(true);
        } else {
            ((v2.k_2) this.b).a();
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
