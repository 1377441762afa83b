package audit;

/**
 * The kind of an audit log entry. AuditLogEvent picks its text by ordinal (1 CTS profile, 2 su,
 * 3 Magisk), so the order is fixed.
 */
public enum AuditEventType {
    MESSAGE,
    COMPROMISED_CTS,
    COMPROMISED_SU,
    COMPROMISED_MAGISK
}
