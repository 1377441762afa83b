/*
 * Records one connectivity snapshot: transport, validity, signal strength, up and down bandwidth,
 * and the time it was taken.
 */
package ru.meldator.vipnetandroidclient.connectivity

import androidx.annotation.Keep
import net.ixrino.TransportType
import java.util.Date

@Keep
data class NetworkConnectivityEvent(
    val transportId: Int = TRANSPORT_NONE,
    val transport: TransportType = TransportType.values().firstOrNull { it.id == transportId } ?: TransportType.UNKNOWN,
    val valid: Boolean = false,
    val signalStrengthPercent: Int = 100,
    val upKbps: Int = 0,
    val dnKbps: Int = 0,
    val time: Date = Date(),
) {

    companion object {
        const val TRANSPORT_UNKNOWN: Int = -2
        const val TRANSPORT_NONE: Int = -1
    }

    // All fields but time are copied, so the copy is stamped with the current time.
    fun duplicateWithStrength(strengthPercent: Int): NetworkConnectivityEvent =
        NetworkConnectivityEvent(transportId, transport, valid, strengthPercent, upKbps, dnKbps)

    override fun toString(): String =
        "NetworkConnectivityEvent{ $transport: I=$valid U/D=$upKbps/${dnKbps}Kbps SS=$signalStrengthPercent% }"
}
