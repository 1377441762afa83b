/*
 * Describes an accepted range of installed versions for one app package and checks it against what
 * InstalledVersionResolver reports on the device. The data class travels as a Parcelable, through
 * the parcel constructor, writeToParcel and CREATOR, or as a Serializable.
 */
package ru.meldator.vipnetandroidclient.upgrade

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.update.AppVersion
import app.update.InstalledVersionResolver

import java.io.Serializable

/**
 * Leaving out versionMax gives a one-version range whose min and max are the same string.
 */
@Keep
data class VersionRequirement(
    val appPackage: String,
    val versionMin: String,
    val versionMax: String = versionMin
) : Parcelable, Serializable {

    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appPackage)
        parcel.writeString(versionMin)
        parcel.writeString(versionMax)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isViable(context: Context): Boolean {
        // Compares by identity: viable when the resolver returns anything other than its
        // UNKNOWN_VERSION instance.
        return InstalledVersionResolver.UNKNOWN_VERSION !== InstalledVersionResolver.installedVersion(
            context,
            appPackage
        )
    }

    fun isMet(context: Context): Boolean {

        val installed = InstalledVersionResolver.installedVersion(context, appPackage)
        var valid = true
        // Fails only when the installed version matches neither bound by prefix and sorts below
        // versionMin or above versionMax; with min 2.0 and max 3.0, an installed 3.5 that matches
        // neither prefix fails.
        if (!installed.matchesPrefix(versionMin)
            && !installed.matchesPrefix(versionMax) && (AppVersion(
                versionMin, 2
            ).compareVersions(installed) > 0 || installed.compareVersions(
                AppVersion(versionMax, 2)
            ) > 0)
        ) {
            valid = false
        }

        return valid
    }

    companion object CREATOR : Parcelable.Creator<VersionRequirement> {
        override fun createFromParcel(parcel: Parcel): VersionRequirement {
            return VersionRequirement(parcel)
        }

        override fun newArray(size: Int): Array<VersionRequirement?> {
            return arrayOfNulls(size)
        }
    }


}
