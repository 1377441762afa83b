/*
 * Listens for Android network callbacks, turns them into connectivity events posted on
 * ConnectivityEventBus, and tracks Private DNS for DNSProxyChecker. A capability change yields a
 * transport number, taken from NetworkMonitor when no TransportType entry matches. It also yields
 * a signal level, scaled from RSSI only for transport 1. Losing a network posts an event with no
 * transport and level 0. Link property changes update DNSProxyChecker, and lastPrivateDnsState
 * stops a repeated active state from resetting it again. The other callbacks only log.
 */
package net.ixrino

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import events.NetworkConnectivityEvents
import app.axml.NetworkMonitor
import dagger.internal.Preconditions

import ru.meldator.vipnetandroidclient.connectivity.NetworkConnectivityEvent
import ru.meldator.vipnetandroidclient.main.DNSProxyChecker
import ru.meldator.vipnetandroidclient.main.Utils
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp

class NetworkStateCallback(val context: Context) :
    ConnectivityManager.NetworkCallback() {
    val LOG: Logger = LoggerFactory.getLogger(NetworkStateCallback::class.java)

    val connectivityManager: ConnectivityManager =
        context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifiManager: WifiManager =
        context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
    var signalStrength = 100

    // Состояние Private DNS последней обработки: -1 = ни разу, 0 = выкл, 1 = auto, 2 = с именем
    var lastPrivateDnsState = -1

    init {
        // The provider's value is discarded; the call only checks that the app component returns a
        // non-null connectivity provider.
        Preconditions.checkNotNullFromComponent(CaltaLioClientApp.appComponent.connectivityProvider())
    }

    override fun onAvailable(network: Network) {
        // This callback only logs, and the try keeps a failing capabilities lookup from escaping
        // it.
        try {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            LOG.trace("onAvailable $network\n$networkCapabilities")
        } catch (ex: Exception) {
            LOG.error("getNetworkCapabilities failed", ex)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        var transportType = NetworkConnectivityEvent.TRANSPORT_UNKNOWN
        // Every TransportType entry is checked without breaking, so for a network with several
        // transports the last matching entry in TransportType order wins.
        for (value in TransportType.values()) {
            if (networkCapabilities.hasTransport(value.value)) {
                transportType = value.value
            }
        }
        if (transportType == NetworkConnectivityEvent.TRANSPORT_UNKNOWN) {
            LOG.error("Transport is still unknown for ${Utils.getClassNameAndHashCode(this)}, fallback to old api")
            // Only three NetworkMonitor codes are mapped here; any other code gives
            // TRANSPORT_NONE, so the transport never stays unknown past this point.
            transportType = when (NetworkMonitor(context).networkType) {
                551 -> 1
                552 -> 0
                553 -> 3
                else -> NetworkConnectivityEvent.TRANSPORT_NONE
            }
        }

        val signalLevel: Int
        // Transport 1 is NetworkCapabilities.TRANSPORT_WIFI. calculateSignalLevel with 5 levels
        // returns 0..4, so the level runs from 20 to 100 in steps of 20; for example, level 2
        // gives (2+1)*20 = 60. Without connection info, an RSSI of -50 is assumed.
        if (transportType == 1) {
            val connectionInfo = wifiManager.connectionInfo
            val rssi = connectionInfo?.rssi ?: -50
            signalLevel = (WifiManager.calculateSignalLevel(rssi, 5) + 1) * 20
        } else {
            signalLevel = 100
        }
        val event = NetworkConnectivityEvents.create(
            networkCapabilities, transportType, signalLevel
        )
        ConnectivityEventBus.post(event)
        LOG.trace("onCapabilitiesChanged $network $event\n$networkCapabilities")
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val isPrivateDnsActive = linkProperties.isPrivateDnsActive
            val privateDnsServerName = linkProperties.privateDnsServerName

            // When Private DNS is off, the flag and the check result are reset on every callback,
            // not only on a change, and the state becomes 0 so that a later re-enable counts as a
            // change.
            if (!isPrivateDnsActive) {
                lastPrivateDnsState = 0
                DNSProxyChecker.setActivePrivateDNS(false)
                DNSProxyChecker.resetResultCheck(context)
            } else {
                // Определяем текущее состояние (1 = auto, 2 = с именем)
                val currentState = if (privateDnsServerName != null) {
                    LOG.error("Private DNS is enabled (${privateDnsServerName})")
                    2
                } else {
                    LOG.error("Private DNS is enabled (Auto)")
                    1
                }

                // Выполняем действия только если состояние изменилось
                if (lastPrivateDnsState != currentState) {
                    lastPrivateDnsState = currentState
                    DNSProxyChecker.setActivePrivateDNS(true)
                    DNSProxyChecker.resetResultCheck(context)
                    DNSProxyChecker.addEvent("onLinkPropertiesChanged")
                }
            }
            // Если состояние не изменилось — пропускаем
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        val message = "onLosing $network $maxMsToLive"
        LOG.trace(message)
    }

    override fun onLost(network: Network) {
        // A lost network is reported with no capabilities, TRANSPORT_NONE and signal level 0,
        // whatever transport it had.
        ConnectivityEventBus.post(
            NetworkConnectivityEvents.create(
                null,
                NetworkConnectivityEvent.TRANSPORT_NONE,
                0
            )
        )
    }

    override fun onUnavailable() {
        LOG.trace("onUnavailable")
    }
}
