package app.registration;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched in the view model's scope. Counts the resend timer down (the view model keeps this job as smsJob).
 */
public final class SmsJobTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final RegistrationViewModel viewModel;

    public SmsJobTask(RegistrationViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> completion) {
        return ResendCountdownKt.resendCountdown(viewModel, completion);
    }
}
