/*
 * Immutable record of five required strings: two versions, branch, commit, and date.
 */
package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

@Keep
data class CoreBuildDetails (
    val version: String,
    val gleVersion: String,
    val branch: String,
    val commit: String,
    val date: String
)
