package dns;

/**
 * The source of a DNS server in the DNS list (DnsInfo.type). The list shows DHCP servers with the
 * SIM icon (switchable), WIFI with the Wi-Fi icon (not switchable), PRIVATE servers with a bullet
 * (switchable); the adapter picks these by ordinal.
 */
public enum DnsType {
    DHCP,
    WIFI,
    PRIVATE
}
