/*
 * Stand-in: datatransport's LogEventDropped.Reason (transport-runtime; not served) under the obfuscated
 * name q1.c_2.
 */
package q1;

public enum c_2 {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
