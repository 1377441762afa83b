package transport;

import android.content.Context;

import app.policy.PoliciesControllerProvider;
import app.policy2.PoliciesController;

/** Gives the start-up the policies controller of the process and checks coroutine results. */
public final class TransportFactory {
    private TransportFactory() {
    }

    /** The one policies controller, made from the application's policy storage (its context). */
    public static PoliciesController create(Context policyStorage) {
        return PoliciesControllerProvider.get(policyStorage);
    }

    /** Rethrows the failure a coroutine resumed with (Kotlin's Result.throwOnFailure). */
    public static void ensureSuccess(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
