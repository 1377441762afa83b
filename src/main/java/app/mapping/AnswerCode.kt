package app.mapping

import ru.meldator.vipnetandroidclient.awp.AwpAnswer

/**
 * Result codes of the admin workstation's commands: errorCode is sent as the answer's "errorCode",
 * the name as its "result".
 */
enum class AnswerCode(val errorCode: Int) {
    SUCCESS(0),
    BUSY(1),
    ERROR_UNKNOWN_COMMAND(2),
    ERROR_INVALID_COMMAND(3),
    ERROR_INVALID_COMMAND_SIGNATURE(4),
    ERROR_WRONG_SESSION_ID(5),
    ERROR_TOO_BIG(6),
    ERROR_POLICIES_NOT_SUPPORTED(7),
    ERROR_LEGACY_PACKAGE_INSTALLED(8),
    ERROR_MISSING_KNOX_LICENSE_KEY(9),
    ERROR_KNOX_ACTIVATED(10),
    ERROR_ALREADY_ACTIVATED(11),
    ERROR_NOT_ACTIVATED(12),
    ERROR_INCORRECT_POLICIES_CONFIGURATION(13),
    ERROR_DEVICE_OWNER_NOT_ACTIVATED(14),
    ERROR_CANNOT_GET_SERIAL(15),
    ERROR_DEVICE_NOT_QUALIFIED(16),
    ERROR_SCOPE_KEY_ALREADY_EXIST(17),
    ERROR_SCOPE_KEY_IS_ABSENT(18);

    /** The answer carrying only this code. */
    fun toAnswer(): AwpAnswer = answerOf(this)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun answerOf(
            code: AnswerCode,
            message: String? = null,
            data: Map<String, Any>? = null,
            sessionId: String? = null
        ): AwpAnswer = AwpAnswer(code.errorCode, code.name, message, data, sessionId)
    }
}
