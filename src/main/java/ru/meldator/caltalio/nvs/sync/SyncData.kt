package ru.meldator.caltalio.nvs.sync

import androidx.annotation.Keep
import ru.meldator.caltalio.nvs.room.Sync
import ru.meldator.caltalio.nvs.sync.rest.AppData

/**
 * Sync data
 */
@Keep
data class SyncData(
    val sync: Sync,
    val data: AppData
)
