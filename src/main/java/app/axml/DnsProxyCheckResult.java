package app.axml;

/**
 * Result of the DNS-proxy check (DNSProxyChecker): UNKNOWN when nothing was probed.
 */
public enum DnsProxyCheckResult {
    UNKNOWN,
    SUCCESS,
    FAIL
}
