@file:JvmName("KeyLogText")

package app.keys

/**
 * A public key shortened for the log: its length and the first and last 16 characters (the whole
 * text when it is not longer than 32).
 */
fun String.toKeyLogString(): String =
    if (length <= 32) this else "${take(16)}...${takeLast(16)} ($length chars)"
