package app.vpn;

/**
 * Protects the sockets of the VPN core from the tunnel. The core keeps the one it is given and
 * casts it to the task that implements it (IplirdTask).
 */
public interface SocketProtector {
}
