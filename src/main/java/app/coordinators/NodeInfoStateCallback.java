package app.coordinators;

import android.text.TextUtils;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.R;

import ui.binding.CoordinatorsBinding;

import vpn.tasks.ServiceRecord;

/**
 * The node page's observers of its connection check (CheckConnectionViewModel), by kind: 0 whether
 * the check runs (the spinner), 1 its status text, 2 whether the node answered (the node's icon
 * and the server status line), 3 the time it took, 4 a failure message.
 */
public final class NodeInfoStateCallback extends Lambda implements Function1 {
    public final NodeInfoFragment fragment;
    public final int kind;

    public NodeInfoStateCallback(NodeInfoFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        NodeInfoFragment page = this.fragment;
        CoordinatorsBinding binding = page.binding;
        if (binding == null || value == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                binding.nodeSpinner.setVisibility(((Boolean) value) ? View.VISIBLE : View.GONE);
                break;
            case 1:
                if (!TextUtils.isEmpty((String) value)) {
                    binding.serverStatusText.setText((String) value);
                }
                break;
            case 2: {
                boolean connected = (Boolean) value;
                ServiceRecord node = page.node;
                if (node != null) {
                    node.connected = connected;
                    binding.icon.setImageDrawable(page.getNodeIcon(binding.icon.getResources(), node));
                }
                binding.serverStatusText.setText(connected ? R.string.connection_check_connected
                        : R.string.connection_check_disconnected);
                break;
            }
            case 3:
                binding.serverStatusText.setText(page.r(R.string.connection_check_connected) + " (" + value + " ms)");
                break;
            default:
                binding.serverStatusText.setText((String) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
