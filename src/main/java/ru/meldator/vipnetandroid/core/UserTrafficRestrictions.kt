package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

/**
 * Ограничения на шифрование трафика приложения для текущего пользователя,
 * причина блокировки трафика.
 *
 * @param licenseBlock ожидание лицензии.
 * @param environmentBlock недостаточные права на платформе.
 * @param mfaBlock ожидание мультифакторной аутентификации.
 * @param otherBlock иное.
 */
@Keep
data class UserTrafficRestrictions(
    val licenseBlock: Boolean,
    val environmentBlock: Boolean,
    val mfaBlock: Boolean,
    val otherBlock: Boolean
)
