package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import h3.a_2
import h3.c_2

@Keep
data class AppHealth(
    @a_2 @c_2("time") var time: java.util.Date = java.util.Date(),
    @a_2 @c_2("statuses") var statuses: List<HealthStatusEntry> = HealthStatusType.values()
        .asSequence()
        .filter { it.send }
        .map { it.check() }
        .toList()
)
