package app.registry;

import javax.inject.Provider;

import app.auth.RecoveryPasswordChecker;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * The components the policies code is handed: the pool gives the current set, with the checker
 * of the policies authorization (recovery) password.
 */
public final class ComponentRegistry {
    public static final Provider<ComponentRegistry> pool =
            () -> new ComponentRegistry(CaltaLioClientApp.getInstance().getPoliciesAuthorizationController());

    public final RecoveryPasswordChecker policiesAuthorizationController;

    public ComponentRegistry(RecoveryPasswordChecker policiesAuthorizationController) {
        this.policiesAuthorizationController = policiesAuthorizationController;
    }
}
