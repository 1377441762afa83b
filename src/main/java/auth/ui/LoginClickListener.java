/*
 * Click handler for the login screen: type 0 submits the entered credentials, and any other type
 * acts as a back press on the host activity. Submission copies the login, the password and the
 * checkbox state into the AuthViewModel, then starts login through MfAuth.setLogin. When an
 * AUTHENTICATED status arrives, onSessionStatus uses checked, login and password to encrypt and
 * save the credentials. This happens only if the box was checked.
 */
package auth.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;

import jvminternal.Intrinsics;

import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.ui.mfAuth.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        switch (this.type) {
            case 0:
                Intrinsics.checkParam(loginFragment, "this$0");
                CachedPrefs cachedPrefs = loginFragment.binding;
                if (cachedPrefs != null) {
                    // The login comes from the factory layout's field and the password from the
                    // loader layout's field. These are the same two layouts that LoginTextWatcher
                    // checks before enabling the button.
                    EditText editText = ((TextInputLayout) cachedPrefs.factory).getEditText();
                    String valueOf = String.valueOf(editText != null ? editText.getText() : null);
                    CachedPrefs cachedPrefs2 = loginFragment.binding;
                    if (cachedPrefs2 != null) {
                        EditText editText2 = ((TextInputLayout) cachedPrefs2.loader).getEditText();
                        String valueOf2 = String.valueOf(editText2 != null ? editText2.getText() : null);
                        PreferenceWriter preferenceWriter = loginFragment.viewModel;
                        AuthViewModel authViewModel = (AuthViewModel) preferenceWriter.getValue();
                        CachedPrefs cachedPrefs3 = loginFragment.binding;
                        if (cachedPrefs3 != null) {
                            authViewModel.checked = ((CheckBox) cachedPrefs3.memory).isChecked();
                            AuthViewModel authViewModel2 = (AuthViewModel) preferenceWriter.getValue();
                            authViewModel2.login = valueOf;
                            authViewModel2.password = valueOf2;
                            // The view model is filled before MfAuth.setLogin, so the pair is
                            // already recorded when a resulting status is handled.
                            MfAuth.setLogin(valueOf, valueOf2);
                            return;
                        }
                        Intrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            default:
                Intrinsics.checkParam(loginFragment, "this$0");
                loginFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
