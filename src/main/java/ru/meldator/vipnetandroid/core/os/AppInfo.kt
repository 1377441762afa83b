package ru.meldator.vipnetandroid.core.os

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * Описание приложения.
 *
 * @param packageName название пакета.
 * @param label имя приложения.
 * @param icon иконка приложения.
 */
@Keep
data class AppInfo(
    val packageName: String,
    val label: String,
    val icon: Drawable
)
