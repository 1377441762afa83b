package lambdas;

import app.registration.RegistrationViewModel;

import databinding.ActivityRegistrationBinding;

import kotlin.jvm.functions.Function0;

import ru.meldator.caltalio.regsys.rest.RestServiceGenerator;

/**
 * Lazy initializers picked by kind. Kind 12: the registration view model's REST client for the
 * registration server, built for the application context.
 */
public final class SwitchLambda implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public SwitchLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 12:
                return RestServiceGenerator.INSTANCE.createService(ActivityRegistrationBinding.getApplication());
            default:
                throw new IllegalStateException("unknown kind " + kind + " for " + owner);
        }
    }
}
