/*
 * Wraps one exposed task string, which defaults to empty.
 */
package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class RemoteTask(
    @a_2 @c_2("task") var task: String = "",
)
