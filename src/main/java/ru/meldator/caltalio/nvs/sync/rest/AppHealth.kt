/*
 * Health report whose defaults stamp the creation time and call check() on each HealthStatusType
 * whose send flag is true, in declaration order.
 */
package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AppHealth(
    @a_2 @c_2("time") var time: java.util.Date = java.util.Date(),
    @a_2 @c_2("statuses") var statuses: List<HealthStatusEntry> = HealthStatusType.values()
        .asSequence()
        .filter { it.send }
        .map { it.check() }
        .toList()
)
