/*
 * Function1 callbacks that apply authentication events to a LoginFragment, with kind choosing the
 * handler. Kind 0 launches a browser intent through the fragment's result launcher. Kind 1
 * forwards an AuthResult to the fragment's state listener. Any other kind maps a browser
 * authentication result onto the auth state, the view state and navigation. hasNavigationIcon is
 * cleared when a browser intent is launched and set again when a result arrives, which gates the
 * kind 0 action of LoginClickListener.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import app.roc.auth.AuthResult;
import app.roc.auth.AuthState;
import app.roc.auth.LoginPage;

import text.DeviceUtils;

import org.slf4j.Logger;

import androidx.navigation.NavDestination;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.roc.v2.login.LoginFragment;

public final class LoginResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final LoginFragment fragment;

    public LoginResultHandler(LoginFragment loginFragment, int i) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.kind = i;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intent intent = (Intent) obj;
                LoginFragment loginFragment = this.fragment;
                loginFragment.hasNavigationIcon = false;
                loginFragment.resultLauncher.launch(intent);
                return Unit.INSTANCE;
            case 1:
                AuthResult authResult = (AuthResult) obj;
                LoginFragment loginFragment2 = this.fragment;
                loginFragment2.hasNavigationIcon = true;
                loginFragment2.stateListener.invoke(authResult);
                return Unit.INSTANCE;
            default:
                AuthResult authResult2 = (AuthResult) obj;
                LoginFragment loginFragment3 = this.fragment;
                loginFragment3.logger.debug("Run fun resultAuthInBrowser");
                NavDestination destination = DeviceUtils.navController(loginFragment3).getCurrentDestination();
                Logger logger = loginFragment3.logger;
                // Results are ignored unless the current destination is nav_log, so a redirect
                // that arrives after the user has navigated elsewhere does not change any state.
                if (destination != null && destination.getId() == R.id.nav_log) {
                    logger.debug("resultAuthInBrowser: " + authResult2.name());
                    loginFragment3.hasNavigationIcon = true;
                    // Branches on the AuthResult declaration position, so reordering that enum
                    // changes which branch runs. Position 0 leads to content navigation, 1 to
                    // AUTHENTICATING, 3 to NO_BROWSER_ERROR, and 2 or any later position to ERROR.
                    int ordinal = authResult2.ordinal();
                    if (ordinal == 0) {
                        loginFragment3.hasNavigationIcon = false;
                        loginFragment3.getLoginViewModel().setAuthState(AuthState.AUTH_NO_NEEDED);
                        loginFragment3.updateView(LoginViewState.INITIAL);
                        // Pops nav_log off the back stack before opening content, so back
                        // navigation does not return to it.
                        DeviceUtils.navController(loginFragment3).popBackStack();
                        DeviceUtils.navController(loginFragment3).navigate(R.id.nav_content);
                        loginFragment3.getLoginViewModel().setPage(LoginPage.PAGE_DOWNLOAD);
                    } else if (ordinal != 1) {
                        AuthState authNeeded = AuthState.AUTH_NEEDED;
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                loginFragment3.getLoginViewModel().setAuthState(authNeeded);
                                loginFragment3.updateView(LoginViewState.ERROR);
                            } else {
                                loginFragment3.getLoginViewModel().setAuthState(authNeeded);
                                loginFragment3.updateView(LoginViewState.NO_BROWSER_ERROR);
                            }
                        } else {
                            loginFragment3.getLoginViewModel().setAuthState(authNeeded);
                            loginFragment3.updateView(LoginViewState.ERROR);
                        }
                    } else {
                        loginFragment3.getLoginViewModel().setAuthState(AuthState.AUTH_NEEDED);
                        loginFragment3.updateView(LoginViewState.AUTHENTICATING);
                    }
                } else {
                    logger.debug("Skip OAuth redirect result because not on login page");
                }
                return Unit.INSTANCE;
        }
    }
}
