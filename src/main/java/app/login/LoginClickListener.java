/*
 * Click handler for the login fragment, with its behaviour chosen by kind. Kind 0 opens the
 * download destination and marks the page interrupted. Any other kind starts authentication.
 */
package app.login;

import android.view.View;

import app.roc.auth.AuthState;
import app.roc.auth.LoginPage;

import text.DeviceUtils;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.roc.v2.login.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.kind = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginFragment loginFragment = this.fragment;
                // Does nothing while hasNavigationIcon is false. LoginResultHandler clears that
                // flag before it launches the browser intent.
                if (loginFragment.hasNavigationIcon) {
                    DeviceUtils.navController(loginFragment).navigate(R.id.nav_download);
                    loginFragment.getLoginViewModel().setPage(LoginPage.PAGE_INTERRUPT);
                    break;
                }
                break;
            default:
                LoginFragment loginFragment2 = this.fragment;
                // Sets the in-progress auth state and resets the view to INITIAL before asking the
                // state view model to start authentication.
                loginFragment2.getLoginViewModel().setAuthState(AuthState.AUTH_IN_PROGRESS);
                loginFragment2.updateView(LoginViewState.INITIAL);
                loginFragment2.getStateViewModel().startAuth();
                break;
        }
    }
}
