package ru.meldator.caltalio.nvs.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName as c_2

/**
 * Sync settings
 */
@Keep
@Entity
data class SyncSettings(
    @PrimaryKey(autoGenerate = true) var uid: Int = 1,
    @c_2("monitored") var monitored: Boolean = true,
    @c_2("sendingPeriodMin") var sendingPeriodMin: Int = 1 * 60
)
