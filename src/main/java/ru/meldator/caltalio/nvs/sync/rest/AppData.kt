package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import h3.a_2
import h3.c_2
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
