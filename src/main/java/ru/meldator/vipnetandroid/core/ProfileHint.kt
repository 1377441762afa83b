/*
 * Immutable record of a bound flag, a ksVersion number, and two paths.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

@Keep
data class ProfileHint(
    val bound: Boolean,
    val ksVersion: Int,
    val profilePath: String,
    val dataPath: String,
)
