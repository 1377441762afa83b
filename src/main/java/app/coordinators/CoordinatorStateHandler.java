/*
 * Applies results for the host list screen to the fragment's adapter and views, with the kind
 * fixed at construction choosing which result an instance handles. Kind 0 takes a list of node
 * ids; any other kind takes the selected ServiceRecord. Both paths return D4.m.a.
 */
package app.coordinators;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import Q4.l;

import app.dispatch.CachedPrefs;

import vpn.tasks.ServiceRecord;

public final class CoordinatorStateHandler extends R4.j_2 implements l {

    public final HostListFragment fragment;
    public final int kind;

    public CoordinatorStateHandler(HostListFragment fragment, int r) {
        super(1);
        this.kind = r;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                List idsList = (List) obj;
                NodeListAdapter adapter = this.fragment.adapter;
                if (adapter == null) {
                    R4.i.l("adapter");
                    throw null;
                }

                HostListFragment fragment = this.fragment;
                // The query is stored together with the ids because each row bind highlights
                // matches against it. A null query would make NodeListAdapter.f throw when it
                // calls isEmpty.
                adapter.query = fragment.getSearchQuery2();
                adapter.nodeIds = idsList;
                adapter.d();

                CachedPrefs _binding = fragment.binding;
                if (_binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                FrameLayout loadingProgress = (FrameLayout) _binding.factory;
                // 8 is View.GONE. The loading indicator is hidden as soon as any id list arrives,
                // even an empty or null one.
                loadingProgress.setVisibility(8);


                boolean visible = idsList != null && !idsList.isEmpty();

                CachedPrefs _binding2 = fragment.binding;
                if (_binding2 == null) {
                    R4.i.l("binding");
                    throw null;
                }
                LinearLayout layoutNoNodes = (LinearLayout) _binding2.memory;
                // The no-nodes layout is shown (0, View.VISIBLE) for a null or empty list and
                // hidden for a list with at least one id.
                layoutNoNodes.setVisibility(visible ? 8 : 0);

                return D4.m.a;

            default:
                ServiceRecord record = (ServiceRecord) obj;
                NodeListAdapter adapter2 = this.fragment.adapter;
                if (adapter2 == null) {
                    R4.i.l("adapter");
                    throw null;
                }

                // f reads this when each row binds, so the visible rows are bound again below.
                adapter2.selectedNode = record;
                adapter2.d();

                return D4.m.a;
        }
    }
}
