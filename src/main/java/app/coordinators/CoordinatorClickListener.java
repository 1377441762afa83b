/*
 * Handles clicks on the node details screen, with the action fixed at construction: one instance
 * pops the back stack, opens a browser URL derived from the node id, or makes the node the active
 * server. The set-active path checks the node against the node store and hands a canonical id to
 * the controller's credentials. That single boolean result then drives the daemon check, the saved
 * preference, the details views and a toast. Each read of the fragment's node, binding, controller
 * and preferences is checked for null and ends the click if it is null.
 */
package app.coordinators;

import app.core.VpnController;
import app.databinding.NodeInfoBinding;
import events.ServiceAction;
import app.hosts.NodeRepository;
import app.vpn.VpnSettings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import ru.meldator.caltalio.dst.DstUtils;

import vpn.tasks.ServiceRecord;

/**
 * action 0 pops the fragment manager's back stack. 1 opens an http URL built from the node id with
 * ACTION_VIEW. Any other value makes the node the active server.
 */
public final class CoordinatorClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Only 0 and 1 have their own cases, so every other value,
     * negative ones included, runs the set-active path.
     */
    public final int action;
    /**
     * onClick reads this fragment's node, binding, controller and preferences fields when the
     * click happens, not at construction.
     */
    public final NodeInfoFragment fragment;

    public CoordinatorClickListener(NodeInfoFragment fragment, int r) {
        this.action = r;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NodeInfoFragment nodeInfoFragment = this.fragment;
        switch (action) {
            case 0: {
                FragmentManager fragmentManager = nodeInfoFragment.p();
                fragmentManager.popBackStack();
                return;
            }
            case 1: {
                ServiceRecord node = nodeInfoFragment.node;
                if (node == null) {
                    R4.i.l("node");
                    throw null;
                }
                String url = "http://".concat(String.format(Locale.US, "%08x.resolve", Long.valueOf(node.id)));
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                nodeInfoFragment.c0(intent);
                return;
            }
            default: {
                NodeInfoBinding binding = nodeInfoFragment.binding;
                if (binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                // The button is disabled before any checks. It is enabled again only when
                // setActiveCoordinator returns false; on success it is hidden further down
                // instead.
                binding.buttonSetActiveServer.setEnabled(false);
                ServiceRecord node = nodeInfoFragment.node;
                if (node == null) {
                    R4.i.l("node");
                    throw null;
                }
                String nodeId = ServiceRecord.formatId(node.id);
                NodeInfoFragment.logger.debug("USER: set active server to {}", nodeId);
                VpnController controller = nodeInfoFragment.appSettings;
                if (controller == null) {
                    R4.i.l("controller");
                    throw null;
                }
                ServiceRecord serverNode = nodeInfoFragment.node;
                if (serverNode == null) {
                    R4.i.l("node");
                    throw null;
                }
                String serverId = ServiceRecord.formatId(serverNode.id);
                // The lookup key drops a leading 0x and is upper-cased, so if formatId yields
                // 0x1a0e000a the store is searched for 1A0E000A. The unmodified formatted id is
                // the one later passed to canonizeId.
                String lookupId = serverId.replaceFirst("^0x", "").toUpperCase();
                NodeRepository repository = controller.handler;
                ServiceRecord server = repository.nodeStore.findNode(lookupId);
                // Only a node that carries a server task may become active. Any other node ends
                // the click with IllegalArgumentException before the credentials are touched.
                if (!server.hasServerTask()) {
                    throw new IllegalArgumentException("Invalid server id");
                }
                ServiceRecord ownNode = repository.nodeStore.getOwnNode();
                // Both ids must belong to the same network (upper bits)
                if (server.id >> 16 != ownNode.id >> 16) {
                    // For example, ids 0x1A0E000A and 0x1A0E0001 both shift to 0x1A0E and pass.
                    // Ids 0x1A0F0001 and 0x1A0E0001 shift to different values, so the click ends
                    // here.
                    throw new IllegalArgumentException("Invalid server id: foreign network");
                }
                String canonicalId = DstUtils.canonizeId(serverId);
                // This boolean alone decides every later branch: the daemon check, the saved
                // preference, label and button visibility, the node icon and the toast text.
                boolean activeSet = controller.credentials.setActiveCoordinator(canonicalId);
                if (activeSet) {
                    // The daemon check runs first. A ServiceAction with code 7 and path
                    // ctrl/setActiveCoordinatorId is then created and handed on.
                    controller.vpnDaemon.checkActiveServer();
                    b4.c_2.c().f(ServiceAction.create(7, "ctrl/setActiveCoordinatorId"));
                } else {
                    VpnController.LOG.error("Set {} as active server failed!", canonicalId);
                    binding.buttonSetActiveServer.setEnabled(true);
                }
                if (activeSet) {
                    VpnSettings iplirPrefs = nodeInfoFragment.iplirPrefs;
                    if (iplirPrefs == null) {
                        R4.i.l("iplirPrefs");
                        throw null;
                    }
                    ServiceRecord activeNode = nodeInfoFragment.node;
                    if (activeNode == null) {
                        R4.i.l("node");
                        throw null;
                    }
                    String activeId = ServiceRecord.formatId(activeNode.id);
                    // The preference under key activeCoordinator receives the formatId form of the
                    // id, not the canonical form given to the credentials.
                    A.f_2.o(iplirPrefs.preferences, "activeCoordinator", activeId);
                }
                Context context = nodeInfoFragment.m();
                StringBuilder builder;
                String name;
                String suffix;
                if (activeSet) {
                    ServiceRecord connectedNode = nodeInfoFragment.node;
                    if (connectedNode == null) {
                        R4.i.l("node");
                        throw null;
                    }
                    // connected is set on the node before the same node is passed to getNodeIcon
                    // below.
                    connectedNode.connected = true;
                    NodeInfoBinding binding1 = nodeInfoFragment.binding;
                    if (binding1 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding1.labelActiveServer.setVisibility(View.VISIBLE);
                    NodeInfoBinding binding2 = nodeInfoFragment.binding;
                    if (binding2 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    // On success the label takes the button's place: the label is shown and the
                    // button removed, so the button stays disabled.
                    binding2.buttonSetActiveServer.setVisibility(View.GONE);
                    NodeInfoBinding binding3 = nodeInfoFragment.binding;
                    if (binding3 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    ImageView icon = binding3.imageIcon;
                    Resources resources = icon.getResources();
                    ServiceRecord iconNode = nodeInfoFragment.node;
                    if (iconNode == null) {
                        R4.i.l("node");
                        throw null;
                    }
                    icon.setImageDrawable(nodeInfoFragment.getNodeIcon(resources, iconNode));
                    ServiceRecord namedNode = nodeInfoFragment.node;
                    if (namedNode == null) {
                        R4.i.l("node");
                        throw null;
                    }
                    builder = new StringBuilder();
                    name = namedNode.name;
                    suffix = " is set as active Server";
                } else {
                    ServiceRecord failedNode = nodeInfoFragment.node;
                    if (failedNode == null) {
                        R4.i.l("node");
                        throw null;
                    }
                    builder = new StringBuilder("Failed to set ");
                    name = failedNode.name;
                    suffix = " as active Server!";
                }
                // Both outcomes end in a short toast built from the builder, node name and suffix
                // chosen above. The failure toast starts with Failed to set.
                Toast.makeText(context, w.a_2.d(builder, name, suffix), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
