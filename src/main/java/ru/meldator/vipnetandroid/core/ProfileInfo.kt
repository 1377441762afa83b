/*
 * Holds one profile's description, built directly or through fromRaw, which turns a string path
 * and millisecond timestamp into File and Date.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep
import java.io.File
import java.util.Date

@Keep
data class ProfileInfo(
    val active: Boolean,
    val nodeId: String,
    val version: Int,
    val id: String,
    val name: String,
    val path: File,
    val updated: Date
) {

    companion object {

        /**
         * Создает объект `ProfileInfo` из сырых данных: путь строкой и время обновления в миллисекундах.
         */
        @JvmStatic
        fun fromRaw(
            active: Boolean,
            nodeId: String,
            version: Int,
            id: String,
            name: String,
            path: String,
            updatedMillis: Long
        ): ProfileInfo {
            // File(path) only wraps the string without touching the disk, and Date reads
            // updatedMillis as milliseconds since the Unix epoch.
            return ProfileInfo(
                active,
                nodeId,
                version,
                id,
                name,
                File(path),
                Date(updatedMillis)
            )
        }
    }
}
