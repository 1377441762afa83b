package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import h3.a_2
import h3.c_2

@Keep
data class HealthStatusEntry(
        @a_2 @c_2("key") var key: String? = null,
        @a_2 @c_2("details") var details: String? = null,
        @a_2 @c_2("status") var status: String? = null
)
