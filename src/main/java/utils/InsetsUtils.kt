package utils

import app.vpn.VpnStatusStore
import io.reactivex.disposables.Disposable

/**
 * The VPN status as text for the service's logs, and disposing its subscriptions (the other
 * shared helpers are in insets.InsetsUtils).
 */
object InsetsUtils {
    /** The main and previous status and the permanent error flag. */
    @JvmStatic
    fun statusToString(status: VpnStatusStore?): String {
        if (status == null) {
            return "status: none"
        }
        return "status: " + status.mainStatus + ", previous: " + status.previousStatus +
            ", permanent error: " + status.isPermanentError
    }

    @JvmStatic
    fun describeStatus(status: VpnStatusStore?): String = statusToString(status)

    @JvmStatic
    fun describe(status: VpnStatusStore?): String = statusToString(status)

    @JvmStatic
    fun dispose(disposable: Disposable?) = insets.InsetsUtils.dispose(disposable)
}
