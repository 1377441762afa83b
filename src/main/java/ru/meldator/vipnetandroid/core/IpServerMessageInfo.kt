/*
 * Holds one node message with its direction and type, but toString prints only the time and info,
 * for example "14:03:07> MSG: text". The time uses a single shared HH:mm:ss formatter with the US
 * locale.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class IpServerMessageInfo(
    val time: Date,
    val nodeId: Long,
    val messageType: Int,
    val received: Boolean,
    val info: String
) {
    companion object {
        private val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.US)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(timeFormatter.format(time))
        sb.append("> MSG: ")
        sb.append(info)
        return sb.toString()
    }
}
