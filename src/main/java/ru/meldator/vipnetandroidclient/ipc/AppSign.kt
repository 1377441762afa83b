/*
 * Bundles an integer uid with certificate-name and signature strings, kept from shrinking by
 * @Keep.
 */
package ru.meldator.vipnetandroidclient.ipc

import androidx.annotation.Keep

@Keep
data class AppSign(
    var uid: Int = 0,
    var certName: String = "",
    var base64Sign: String = ""
)
