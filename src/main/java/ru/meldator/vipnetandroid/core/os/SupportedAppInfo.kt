package ru.meldator.vipnetandroid.core.os

import androidx.annotation.Keep

/**
 * Расширенное описание приложения.
 *
 * @param info см. [AppInfo].
 * @param enabled использование приложения.
 */
@Keep
data class SupportedAppInfo(
    val info: AppInfo,
    var enabled: Boolean
)
