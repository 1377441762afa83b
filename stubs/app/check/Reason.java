/* Stand-in: datatransport's LogEventDropped.Reason (not served) under the name app.check.Reason. */
package app.check;

public enum Reason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
