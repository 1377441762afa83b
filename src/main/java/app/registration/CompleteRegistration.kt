/*
 * Finishes registration by giving the SMS code to the registrar, sending the auth code it
 * generates to the core together with the registrar's serial and session id, and checking the
 * answer with the registrar. Each outcome is posted to status as SERVER_ERROR, NETWORK_ERROR or
 * REGISTERED. It uses the registrar that startRegistration assigns.
 */
package app.registration

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Runs on the IO dispatcher (SubmitSmsTask): the status is posted to the main thread.
suspend fun RegistrationViewModel.completeRegistration() {
    try {
        // The order matters: setRandomCode runs before generateAuthCode on the same registrar.
        registrar.setRandomCode(smsCode)
        val authCode = registrar.generateAuthCode()
        core.logAudit("Registration: Sending verification code")
        // The raw continuation c lets the core's callback resume this coroutine with the answer
        // code. An exception thrown here, or delivered through c, is caught below as
        // NETWORK_ERROR.
        val result = suspendCoroutineUninterceptedOrReturn<String> { c -> lazyCore.value.finishRegistation(registrar.serial, registrar.sessionId, authCode, c) }

        log.debug("Complete registration result: $result")

        // Both codes mean the server rejected the request
        if (result == "01" || result == "09") {
            status.postValue(RegistrationStatus.SERVER_ERROR)
            return
        }
        // If registrar.verify returns false for the answer, that is reported as a server fault,
        // not a network one.
        val badChecksum = !registrar.verify(result)
        if (badChecksum) {
            log.error("Registration verification failed!")
            status.postValue(RegistrationStatus.SERVER_ERROR)
            return
        }
    } catch (e: Exception) {
        // This catches any exception from the steps above. The failure is audited and the function
        // stops.
        status.postValue(RegistrationStatus.NETWORK_ERROR)
        core.logAudit("Registration: request of verification code failed")
        return
    }
    try {
        log.debug("Registration complete!")
        status.postValue(RegistrationStatus.REGISTERED)

    } catch (e: Exception) {
        status.postValue(RegistrationStatus.NETWORK_ERROR)
    }
    // This line is reached whenever the first block passed, even if posting REGISTERED threw.
    core.logAudit("Registration: completed")
}
