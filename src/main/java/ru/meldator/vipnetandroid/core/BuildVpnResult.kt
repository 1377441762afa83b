/*
 * VPN build outcome; defaults are success false, with tunFd and port set to -1.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

@Keep
data class BuildVpnResult (
    val success:Boolean = false,
    val tunFd : Int = -1,
    val port : Int = -1
)
