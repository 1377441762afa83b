/*
 * Backs the node list. It holds the node ids, search query and selected node that the list screen
 * sets, reports their count, and binds each row by looking its id up in the host view model's node
 * store. Binding fills title, id, address and route-match text with query matches coloured, picks
 * an icon from the node's tasks and connection flag, and shows extras only in debug mode. g
 * inflates each row and fills NodeViewHolder's view fields, which f then writes into.
 */
package app.coordinators;

import app.hosts.HostListViewModel;
import app.ui.security.ActionClickListener;
import app.vpn.FeatureFlags;
import app.vpn.IpAddressUtils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.u_2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.Utils;

import u0.G_2;
import u0.e0_2;

import vpn.tasks.IpAddresses;
import vpn.tasks.ServiceRecord;
import vpn.tasks.TaskType;
import ru.meldator.vipnetandroidclient.R;

/**
 * Adapter for binding visible data to visual elements
 */
public final class NodeListAdapter extends G_2 {

    public static final Logger logger = LoggerFactory.getLogger(NodeListAdapter.class);
    public FeatureFlags settings;
    public OnHostItemClickListener itemListener;
    /**
     * Holds String ids, which f casts. Null counts as an empty list in a() and makes f bind
     * nothing.
     */
    public List nodeIds;
    public HostListViewModel hostViewModel;
    /**
     * Must be non-null whenever rows bind, since f calls isEmpty and replace on it.
     */
    public String query;
    /**
     * A row's node is marked connected when its id equals this node's coordinatorId.
     */
    public ServiceRecord selectedNode;

    @Override
    public int a() {
        List list = this.nodeIds;
        // Null ids give a count of 0, so no rows are requested.
        return list == null ? 0 : list.size();
    }


    @Override
    public void f(e0_2 holder, int position) {
        NodeViewHolder holder2 = (NodeViewHolder) holder;

        if (this.nodeIds != null) {
            String itemId = (String) this.nodeIds.get(position);
            // The adapter keeps only ids, so each bind looks the node up again in the store.
            ServiceRecord node = this.hostViewModel.nodeRepository.nodeStore.findNode(itemId);
            if (node == null) {
                // The holder is not touched for an id the store does not return.
                NodeListAdapter.logger.error("Failed to get node info for id: {}", itemId);

            } else {
                ServiceRecord selectedNode = this.selectedNode;
                if (selectedNode != null && node.id == selectedNode.coordinatorId) {
                    // For server nodes this flag selects the crossed server icon below.
                    node.connected = true;
                }

                View itemView = holder2.a;
                itemView.setOnClickListener(null);
                // Holders are reused for different positions, so each bind builds a new
                // ActionClickListener with the adapter, 3 and the node now in this row.
                itemView.setOnClickListener(new ActionClickListener(this, 3, node));
                boolean isDebugMode = this.settings.isDebugMode();
                String searchQuery = this.query;
                // For example, if formatId gives 0x1a0e000a and getHighPart gives 6670, the id
                // line reads 0x1a0e000a (6670).
                String idText = ServiceRecord.formatId(node.id) + " (" + node.getHighPart() + ")";
                String addressText = IpAddresses.toDottedString(node.address);
                // This colour replaces the one g stored and is the highlight colour for all four
                // texts.
                holder2.color = holder2.titleView.getContext().getColor(R.color.blue);
                String title = node.name;
                if (isDebugMode) {
                    if (node.broadcast) {
                        title = u_2.s(title, "\uD83C\uDF97");
                    }
                    if (!node.haveKeys) {
                        title = u_2.s(title, "\u274E");
                    }
                }
                int color = holder2.color;
                // A route match is tried only for a numeric query with its dots removed. 10.0.1
                // becomes 1001 and passes, 10.0.a fails, and nodes without subtasks skip the
                // match.
                if (searchQuery.isEmpty() || !searchQuery
                        .replace(".", "").matches("[-+]?\\d+") || node.subTasks.size() <= 0) {
                    holder2.matchLayout.setVisibility(View.GONE);
                } else {
                    // The query is split on dots and converted to ints, so 10.0.1 is passed as 10,
                    // 0, 1. A null result hides the match row.
                    String match = IpAddressUtils.matchRoute(
                            Utils.strArrayToIntArray(searchQuery.split("\\.")), node.subTasks);
                    if (match != null) {
                        holder2.matchView.setText(ru.meldator.vipnetandroidclient.main.Utils
                                .setColorOfCharsInText(match, searchQuery, color, true));
                        holder2.matchLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder2.matchLayout.setVisibility(View.GONE);
                    }
                }
                // Parentheses are dropped from the query for the id line only; the other texts use
                // the query unchanged.
                String cleanedIdQuery = searchQuery.replace("(", "").replace(")", "");
                holder2.titleView.setText(ru.meldator.vipnetandroidclient.main.Utils
                        .setColorOfCharsInText(title, searchQuery, color, false));
                holder2.idView.setText(ru.meldator.vipnetandroidclient.main.Utils
                        .setColorOfCharsInText(idText,cleanedIdQuery, color, false));
                holder2.detailView.setText(ru.meldator.vipnetandroidclient.main.Utils
                        .setColorOfCharsInText(addressText, searchQuery, color, false));
                ImageView iconView = holder2.iconView;
                Resources resources = iconView.getResources();
                Drawable iconDrawable;
                // Server nodes get the crossed icon when connected. Other nodes are split by the
                // mobile VPN task, and each of those by the message task into pending and plain
                // icons.
                if (node.hasServerTask()) {
                    iconDrawable = node.connected ? resources
                            .getDrawable(R.drawable.ic_coordinator_crossed_server, (Resources.Theme)
                                    null) : resources
                            .getDrawable(R.drawable.ic_coordinator_server, (Resources.Theme) null);
                } else if (node.hasTask(TaskType.TASK_VPN_MOBILE)) {
                    iconDrawable = node.hasTask(TaskType.TASK_MSG) ? resources
                            .getDrawable(R.drawable.ic_coordinator_vpn_pending_green, (Resources.Theme)
                                    null) : resources
                            .getDrawable(R.drawable.ic_coordinator_vpn_green, (Resources.Theme)
                                    null);
                } else {
                    iconDrawable = node.hasTask(TaskType.TASK_MSG) ? resources
                            .getDrawable(R.drawable.ic_coordinator_node_pending_green, (Resources.Theme)
                                    null) : resources
                            .getDrawable(R.drawable.ic_coordinator_node_green, (Resources.Theme)
                                    null);
                }
                iconView.setImageDrawable(iconDrawable);
                View timeLayout = holder2.timeLayout;
                // The time row appears only in debug mode and only for a nonzero coordinator id.
                if (isDebugMode && node.coordinatorId != 0L) {
                    timeLayout.setVisibility(View.VISIBLE);
                    String coordinatorIdText = ServiceRecord.formatId(node.coordinatorId);
                    holder2.timeView.setText(coordinatorIdText);
                } else {
                    timeLayout.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public e0_2 g(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coordinator, parent, false);
        NodeViewHolder holder = new NodeViewHolder(view);
        // Overwritten in f from R.color.blue on every bind.
        holder.color = -16776961;
        holder.titleView = (TextView) view.findViewById(R.id.coordinatorTitle);
        holder.idView = (TextView) view.findViewById(R.id.coordinatorAddress);
        holder.detailView = (TextView) view.findViewById(R.id.coordinatorDetails);
        holder.matchView = (TextView) view.findViewById(R.id.coordinatorMatchIp);
        holder.iconView = (ImageView) view.findViewById(R.id.icon);
        holder.timeLayout = (LinearLayout) view.findViewById(R.id.timeLayout);
        holder.matchLayout = (LinearLayout) view.findViewById(R.id.matchIpLayout);
        holder.timeView = (TextView) view.findViewById(R.id.dlTime);
        return holder;
    }
}
