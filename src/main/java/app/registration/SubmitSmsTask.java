package app.registration;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched in the view model's scope. Sends the entered SMS code and checks the registration code the server answers.
 */
public final class SubmitSmsTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final RegistrationViewModel viewModel;

    public SubmitSmsTask(RegistrationViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> completion) {
        return CompleteRegistrationKt.completeRegistration(viewModel, completion);
    }
}
