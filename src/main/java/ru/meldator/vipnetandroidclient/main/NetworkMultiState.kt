/*
 * Bundles the network monitor, the IPLIR task state and the idle-mode flag into one immutable
 * value.
 */
package ru.meldator.vipnetandroidclient.main

import androidx.annotation.Keep
import app.axml.NetworkMonitor
import app.vpn.state.TaskState

@Keep
data class NetworkMultiState(
    val network: NetworkMonitor,
    val iplirStatus: TaskState,
    val idleMode: Boolean
)
