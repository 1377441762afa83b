package client;

import app.prefs.PrefsStore;
import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;

import ru.meldator.vipnetandroidclient.provider.ProviderClient;

import state.ClientState;

/**
 * The client object that the dependency graph assembles (MultiRoleHolder's factory): the VPN core
 * and its status store, the app preferences, the app's directories, the listener and the provider
 * client it works with, and its own state.
 */
public final class Client {
    public ClientState state;
    public VpnCore vpnCore;
    public VpnStatusStore vpnStatusStore;
    public PrefsStore prefsStore;
    public ClientListener listener;
    public AppDirectories appDirectories;
    public ProviderClient providerClient;
}
