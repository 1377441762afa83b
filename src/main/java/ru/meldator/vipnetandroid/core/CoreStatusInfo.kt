/*
 * Immutable pair of a numeric status code and a subsystem name, kept from shrinking.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

@Keep
data class CoreStatusInfo(val code: Int, val subsystem: String)
