package ru.meldator.vipnetandroidclient.bus

import androidx.annotation.Keep
import audit.AuditEventType

@Keep
data class AuditLogEvent(
    private val message: String = "",
    val type: AuditEventType = AuditEventType.MESSAGE,
) {
    // Device compromise types report a fixed text, all others the stored message
    fun getMessage(): String = when (type.ordinal) {
        // Matching is by ordinal, so reordering AuditEventType constants changes which types get
        // these texts.
        1 -> "Device compromised: CTS profile match check failed!"
        2 -> "Device compromised: SU detected!"
        3 -> "Device compromised: Magisk detected!"
        else -> message
    }
}
