/*
 * Immutable pair of a numeric error code and its message text, kept from shrinking.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

@Keep
data class CoreErrorInfo(val code: Int, val message: String)
