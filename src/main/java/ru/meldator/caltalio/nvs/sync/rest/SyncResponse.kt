package ru.meldator.caltalio.nvs.sync.rest

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as JsonExpose
import com.google.gson.annotations.SerializedName as JsonName

/**
 *  Структура ответа системы синхронизации
 */
@Keep
data class SyncResponse(
    /**
     * Отслеживается ли данное устройство в системе
     */
    @field:JsonExpose
    @field:JsonName("monitored")
    var monitored: Boolean = true,

    /**
     * Задачи, которые направляются узлу
     */
    @field:JsonExpose
    @field:JsonName("tasks")
    var tasks: MutableList<RemoteTask> = mutableListOf(),

    /**
     * Период отправки
     */
    @field:JsonExpose
    @field:JsonName("sendingPeriod")
    var sendingPeriod: Int = 60
)
