package net.ixrino;

/**
 * The network transports the connectivity strip tells apart; value (and id) is the transport's
 * constant in android.net.NetworkCapabilities.
 */
public enum TransportType {
    CELLULAR(0),
    WIFI(1),
    BLUETOOTH(2),
    ETHERNET(3),
    VPN(4),
    UNKNOWN(-2);

    public final int id;
    public final int value;

    TransportType(int value) {
        this.id = value;
        this.value = value;
    }
}
