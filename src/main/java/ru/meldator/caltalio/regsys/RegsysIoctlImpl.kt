/*
 * Wraps ioctl.regsysIoctl so that every public method is a single call to exec with one
 * RegsysIoctlCode. exec decides the direction from the input: an empty string means a read, and
 * any other string is written. The byte buffer passed to the ioctl is decoded after the call and
 * trimmed. A success code returns that text, and any other code is logged and turns into an empty
 * string. The two check methods count as passing only when the reply equals their argument
 * exactly.
 */
package ru.meldator.caltalio.regsys

import java.io.File
import java.nio.charset.StandardCharsets
import ru.meldator.caltalio.regsys.RegsysIoctlImplKt.obfuscatePhone

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Свёртка для [RegsysIoctl.regsysIoctl]
 */
internal class RegsysIoctlImpl(private val ioctl: RegsysIoctl) {

    /**
     * Callers cannot tell a failed call from a successful one that produced blank text, because
     * both return an empty string.
     */
    private fun exec(code: RegsysIoctlCode, input: String = ""): String {
        // direction is true for a read and false for a write, so an empty argument to any setter
        // becomes a read rather than a write of an empty value.
        val direction = if (input.isNotEmpty()) {
            if (code.name == "REGSYS_IOCTL_SET_PHONE_NUMBER")
                L.debug("REGSYS:set ${code.name}, param='${obfuscatePhone(input)}'")
            else
                L.debug("REGSYS:set ${code.name}, param='$input'")
            false
        } else {
            true
        }
        // При пустом вводе значение запрашивается: буфер из пробелов под результат
        var bytes = if (direction) {
            "                                                                                      ".toByteArray(StandardCharsets.UTF_8)
        } else {
            input.toByteArray(StandardCharsets.UTF_8)
        }
        val result = ioctl.regsysIoctl(code.code, bytes)
        if (result == RegsysIoctlResult.REGSYS_RESULT_SUCCESS.code) {
            // The same array handed to the ioctl is decoded here, so writes also return the
            // buffer's contents after the call, and trim removes the space padding of reads.
            var output = String(bytes, Charsets.UTF_8).trim()
            if (direction) {
                L.debug("REGSYS:get ${code.name}, result='$output'")
            }
            return output
        } else {
            L.error("REGSYS: ${code.name} failed, rc=$result")
            return ""
        }
    }

    fun setSerial(serial: String): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_SET_SERIAL_NUMBER, serial)
    }

    fun setPhone(phone: String): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_SET_PHONE_NUMBER, phone)
    }

    fun setImageChecksum(imageCheckSum: String): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_SET_IMAGE_CHECKSUM, imageCheckSum)
    }

    fun setRandomCode(randomCode: String): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_SET_RANDOM_CODE, randomCode)
    }

    fun prepareRegistration(): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_PREPARE_REGISTRATION)
    }

    fun generateRequestCheckSum(): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_GENERATE_REQUEST_CHECKSUM)
    }

    fun selectHashAlg(hashAlg: String): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_SELECT_HASH_ALG, hashAlg)
    }

    fun generateAuthCode(): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_GENERATE_AUTH_CODE)
    }

    /**
     * Проверка регистрации
     */
    fun checkRegistration(devId: String): Boolean {
        // Returns true only on success with an exact echo of devId, and an empty devId turns the
        // call into a read compared against an empty string.
        return exec(RegsysIoctlCode.REGSYS_IOCTL_CHECK_REGISTRATION, devId) == devId
    }

    /**
     * Генерация кода компьютера для самостоятельной регистрации
     */
    fun createComputerCode(): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_GET_COMPUTER_CODE)
    }

    /**
     * Проверка полученного кода для самостоятельной регистрации
     */
    fun verify(registrationCode: String): Boolean {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_VERIFY_REGISTRATION_CODE, registrationCode) == registrationCode
    }

    fun setDeviceId(id: String): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_SET_DEVICE_ID, id)
    }

    /**
     * Снять регистрацию
     */
    fun dropRegistration(): String {
        return exec(RegsysIoctlCode.REGSYS_IOCTL_DROP_REGISTRATION)
    }

    fun setStorageLocation(directory: File): String {
        // The directory path is sent as input under the INIT code.
        return exec(RegsysIoctlCode.REGSYS_IOCTL_INIT, directory.path)
    }

    companion object {
        private val L: Logger = LoggerFactory.getLogger(RegsysRegistrar::class.java)
    }
}
