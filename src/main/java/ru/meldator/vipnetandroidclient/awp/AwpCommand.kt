/*
 * Holds an incoming command, deserialized by its serialized field names, and decides whether it
 * may be acted on. valid() checks in a fixed order: the version must be exactly 1, then the
 * command must be non-blank, and only when signed is true must sessionId and signature both be
 * non-blank. The first failing check returns false, and every failure is logged through the shared
 * logger.
 */
package ru.meldator.vipnetandroidclient.awp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.slf4j.LoggerFactory

@Keep
data class AwpCommand(
    @SerializedName("version")
    var version: Int = 0,
    @SerializedName("command")
    var command: String? = null,
    @SerializedName("arguments")
    val arguments: List<String>? = null,
    @SerializedName("sessionId")
    var sessionId: String? = null,
    @SerializedName("signature")
    var signature: String? = null
) {
    fun valid(signed: Boolean): Boolean {
        when {
            version != 1 -> {
                logger.error("Incorrect version: {}", version)
                return false
            }

            command.isNullOrBlank() -> {
                logger.error("Empty or null command")
                return false
            }

            // Both session fields are checked before returning, so each missing one gets its own
            // log line; both blank gives two errors and false.
            signed -> {
                // Missing session data on a signed command is logged and the command counts as invalid
                var complete = true
                if (sessionId.isNullOrBlank()) {
                    logger.error("Session Id is empty or null for signed command $command")
                    complete = false
                }
                if (signature.isNullOrBlank()) {
                    logger.error("Signature is empty or null for signed command $command")
                    complete = false
                }
                return complete
            }

            else -> return true
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(AwpCommand::class.java)
    }
}
