/*
 * One key, details and status entry of a health report; null fields are still written as JSON
 * nulls by createGson.
 */
package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class HealthStatusEntry(
        @a_2 @c_2("key") var key: String? = null,
        @a_2 @c_2("details") var details: String? = null,
        @a_2 @c_2("status") var status: String? = null
)
