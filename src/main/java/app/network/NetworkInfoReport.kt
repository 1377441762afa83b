/*
 * Builds the text of a diagnostic report in one of three forms chosen by the integer kind: the
 * device's networks as reported by ConnectivityManager, the tunnel's address and MTU values, or
 * fixed application build values followed by native build details. The source field supplies the
 * object each form reads, and buildContent casts it to a different type per kind. Kind and source
 * must therefore agree before buildContent is called. Both companion helpers write one "label:
 * value" line ending in a newline.
 */
package app.network

import app.vpn.NetworkState
import app.vpn.VpnCore
import app.vpn.VpnSettings

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import ru.meldator.vipnetandroid.core.CoreBuildDetails
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp

class NetworkInfoReport : ReportFile {
    // 0: network list, 1: tunnel settings, anything else: build details
    @JvmField
    val kind: Int

    /**
     * Cast to CaltaLioClientApp for kind 0, VpnSettings for kind 1 and VpnCore otherwise; a null
     * or mismatched value makes buildContent throw at its cast.
     */
    @JvmField
    var source: Any? = null

    /**
     * Leaves source null, so the caller must assign it before buildContent runs.
     */
    constructor(fileName: String, kind: Int) : super(fileName) {
        this.kind = kind
    }

    /**
     * Sets up the network list, with the app used to obtain the connectivity service.
     */
    constructor(c: CaltaLioClientApp) : super("network_info.txt") {
        this.kind = 0
        this.source = c
    }

    override fun buildContent(): String {
        when (kind) {
            0 -> {
                val sb = StringBuilder()
                // The "connectivity" name is the value of Context.CONNECTIVITY_SERVICE.
                val systemService = (source as CaltaLioClientApp).getSystemService("connectivity")
                val manager = systemService as ConnectivityManager
                val allNetworks: Array<Network> = manager.allNetworks
                sb.append("Total networks: " + allNetworks.size + "\n")
                val activeNetwork: Network? = manager.activeNetwork
                if (activeNetwork != null) {
                    sb.append("Active network: " + activeNetwork + "\n\n")
                }
                for (network in manager.allNetworks) {
                    // Stays null when the capabilities are unavailable or the query throws, and is
                    // then written as the text null.
                    var capabilities: String? = null
                    try {
                        val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(network)
                        if (networkCapabilities != null) {
                            capabilities = networkCapabilities.toString()
                        }
                    } catch (e: Exception) {
                        // The exception message is written ahead of the network's entry and the
                        // loop goes on, so one failing network does not stop the report.
                        sb.append(e.message)
                        sb.append("\n")
                    }
                    // A null result is written as the text null.
                    val linkProperties: LinkProperties? = manager.getLinkProperties(network)
                    sb.append("Network " + network + ": " + capabilities + "\nLink properties: " + linkProperties + "\n\n")
                }
                return sb.toString()
            }
            1 -> {
                val sb = StringBuilder()
                appendLabeled(sb, "DNS server", "203.0.113.254")
                appendLabeled(sb, "IP-address", (source as VpnSettings).getTunAddress())
                appendLabeled(sb, "TUN-adapter MTU", VpnSettings.getTunMtu().toString())
                // -1 means no MTU has been recorded yet; 1500 is written into the shared
                // NetworkState, so later readers see it as well.
                if (NetworkState.currentMtu == -1) {
                    NetworkState.currentMtu = 1500
                }

                appendLabeled(sb, "Driver MTU", NetworkState.currentMtu.toString())
                appendLabeled(sb, "Min MTU", NetworkState.getMinimalMtu().toString())
                // Ends the report with a blank line and a DEBUG marker line.
                return sb.append('\n').append("DEBUG").append('\n').toString()
            }
            else -> {
                val buildDetails: CoreBuildDetails = (source as VpnCore).buildDetails
                val sb = StringBuilder()
                // These application values are fixed strings, not read from the package at
                // runtime.
                appendKeyValue(sb, "Application version name", "5.2.1.184")
                appendKeyValue(sb, "Application version code", 7409848.toString())
                appendKeyValue(sb, "Application id          ", "ru.caltalio.client")
                appendKeyValue(sb, "Application brand       ", "caltalio")
                appendKeyValue(sb, "Application cryptography", "hybrid")
                appendKeyValue(sb, "Application build type  ", "release")
                appendKeyValue(sb, "Application VCS version ", "d208ac4@release/5.2.1-android")
                appendKeyValue(sb, "GLE version             ", buildDetails.gleVersion)
                appendKeyValue(sb, "Native VCS version      ", buildDetails.commit)
                appendKeyValue(sb, "Native VCS branch       ", buildDetails.branch)
                appendKeyValue(sb, "Native build date       ", buildDetails.date)
                return sb.toString()
            }
        }
    }

    companion object {
        @JvmStatic
        fun appendLabeled(sb: StringBuilder, label: String, value: String?) {
            // A null value is appended as the text null by StringBuilder.
            sb.append(label)
            sb.append(": ")
            sb.append(value)
            sb.append('\n')
        }

        @JvmStatic
        fun appendKeyValue(sb: StringBuilder, key: String, value: String?) {
            sb.append(key)
            sb.append(": ")
            sb.append(value)
            sb.append('\n')
        }
    }
}
