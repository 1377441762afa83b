package app.registration;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched in the view model's scope. Asks the registration server to send the SMS code.
 */
public final class RequestSmsTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final RegistrationViewModel viewModel;

    public RequestSmsTask(RegistrationViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> completion) {
        return StartRegistrationKt.startRegistration(viewModel, completion);
    }
}
