package app.network;

import app.vpn.VpnCore;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * A report entry holding what the core's iplirdiag prints for the given arguments.
 */
public class NodeCommandLogSource extends Collector {
    public final String[] args;

    public NodeCommandLogSource(String name, String[] args) {
        super(name);
        this.args = args;
    }

    @Override
    public String collect() {
        VpnCore core = CaltaLioClientApp.getComponent().appBinding.vpnCore();
        return core.runIplirDiag(args);
    }
}
