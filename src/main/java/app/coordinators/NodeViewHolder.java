/*
 * Holds one node list row's views, which NodeListAdapter.g looks up once and NodeListAdapter.f
 * writes on each bind.
 */
package app.coordinators;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import u0.e0_2;

/**
 * View holder for RecyclerView of all nodes
 */
public final class NodeViewHolder extends e0_2 {

    /**
     * Highlight colour, set in g and replaced in f on every bind.
     */
    public int color;
    public TextView titleView;
    public TextView idView;
    public TextView detailView;
    public TextView matchView;
    public ImageView iconView;
    public LinearLayout timeLayout;
    public LinearLayout matchLayout;
    public TextView timeView;

    public NodeViewHolder(View itemView) {
        super(itemView);
    }

}
