/*
 * Bundles inventory, health and events into one Gson payload; sync has no Expose annotation, so a
 * Gson from createGson skips it both when writing and when reading.
 */
package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import ru.meldator.caltalio.nvs.room.Event
import ru.meldator.caltalio.nvs.room.Inventory
import ru.meldator.caltalio.nvs.room.Sync

@Keep
data class AppData(
    @a_2 @c_2("inventory") var inventory: Inventory?,
    @a_2 @c_2("health") var health: AppHealth?,
    @a_2 @c_2("events") internal var events: List<Event>?,
    val sync: Sync?,
)
