/*
 * Mutable holder for one profile's point and network identity, update and license dates, task ids,
 * privilege level, user details and proxy id.
 */
package ru.meldator.vipnetandroidclient.core

import androidx.annotation.Keep
import model.UserInfo
import ru.meldator.caltalio.dst.ap.PrivilegeLevel
import java.util.Date

@Keep
data class ProfileInformation(
    var pointId: String? = null,
    var pointName: String? = null,
    var networkName: String? = null,
    var lastUpdate: Date? = null,
    var licenseExpireAt: Date? = null,
    var networkNumber: String? = null,
    var taskIds: List<String>? = null,
    var privilegeLevel: PrivilegeLevel? = null,
    var userInfo: UserInfo? = null,
    var userName: String? = null,
    var proxyId: String? = null,
    var keySystemVersion: Int = 0
) {

}
