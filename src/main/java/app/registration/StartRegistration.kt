/*
 * Starts registration by giving regsysManager the phone number and a hash of the installed
 * package, then building the registrar that completeRegistration later uses. The registrar's
 * fields are sent to the core, and its answer code decides which status is posted and which audit
 * line is written.
 */
package app.registration

import android.os.Build
import app.apk.ApkHasher
import app.version.library.AppHolder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ru.meldator.caltalio.regsys.RegsysIoctlImplKt.obfuscatePhone

// Runs on the IO dispatcher (RequestSmsTask) and resumes there after the server's answer: the
// status is posted to the main thread.
suspend fun RegistrationViewModel.startRegistration() {
    // Declared outside the try so the final audit line can show the answer code, or nothing if the
    // call threw first.
    var result = ""
    var requestSMS = false
    try {
        // Strips the plus sign and spaces, so "+7 912 345" becomes "7912345".
        regsysManager.setPhone(phone.replace("+", "").replace(" ", ""))
        regsysManager.setImageCheckSum(ApkHasher.getPackageHash(AppHolder.getSharedStore().component.context()))
        // Built after both setters, so the new registrar holds the phone and checksum. It replaces
        // any earlier registrar.
        registrar = regsysManager.buildRegistrar()

        core.logAudit("Registration: Querying SMS verification for ${obfuscatePhone(registrar.phone)}")
        // The call suspends until the core resumes c with the answer code. registrar.phone fills
        // two argument positions.
        result = suspendCoroutineUninterceptedOrReturn { c -> lazyCore.value.startRegistation(
            registrar.serial,
            registrar.computerCode,
            registrar.sessionId,
            registrar.requestCheckSum,
            registrar.imageCheckSum,
            registrar.phone,
            registrar.phone,
            "5.2.1.184",
            "Android ${Build.VERSION.RELEASE}",
            "<regsys-app-key>",
            c
        ) }

        log.debug("Start registration result: $result")

        // "08" means the SMS was sent; other known codes are server errors
        when (result) {
            "01" -> {
                status.postValue(RegistrationStatus.SERVER_ERROR)
            }

            "08" -> {
                status.postValue(RegistrationStatus.SMS)
                requestSMS = true
            }

            "09" -> {
                status.postValue(RegistrationStatus.SERVER_ERROR)
            }

            else -> {
                // An unlisted code also gets SERVER_ERROR, so only "08" sets requestSMS.
                status.postValue(RegistrationStatus.SERVER_ERROR)
            }
        }
    } catch (e: Exception) {
        // An exception from building the registrar or from the call posts NETWORK_ERROR and leaves
        // requestSMS false.
        status.postValue(RegistrationStatus.NETWORK_ERROR)
    }

    // The audit line is written in every case, after the status has been posted.
    if (requestSMS) {
        core.logAudit("Registration: SMS request - ok")
    } else {
        core.logAudit("Registration: request of SMS failed ($result)")
    }
}
