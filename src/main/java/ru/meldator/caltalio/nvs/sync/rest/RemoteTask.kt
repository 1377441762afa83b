package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import h3.a_2
import h3.c_2

@Keep
data class RemoteTask(
    @a_2 @c_2("task") var task: String = "",
)
