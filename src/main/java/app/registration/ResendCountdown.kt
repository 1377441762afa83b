package app.registration

import kotlinx.coroutines.delay

// Counts the resend timer down once per second, then cancels the pending SMS job
suspend fun RegistrationViewModel.resendCountdown() {
    // Runs 121 times, so the timer reaches 0 after about 121 seconds.
    for (i in 0..120) {
        log.debug("timer: seconds left: ${resendTimer.value} ...")
        delay(1000)
        resendTimer.value = 120 - i
    }
    smsJob?.cancel()
}
