/*
 * Keeps the login screen's confirm button, the context view, enabled only while both the login and
 * password fields hold text. Only onTextChanged does work. type picks which other field is checked
 * alongside the changed text: type 0 checks the factory (login) field, and any other type checks
 * the loader (password) field. A null binding ends in Intrinsics.throwUninitialized.
 */
package auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.dispatch.CachedPrefs;

import jvminternal.Intrinsics;

import ru.meldator.vipnetandroidclient.ui.mfAuth.LoginFragment;

public final class LoginTextWatcher implements TextWatcher {
    public final int type;
    public final LoginFragment fragment;

    public LoginTextWatcher(LoginFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final void handleLoginChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handlePasswordChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void validateAfterChange(Editable editable) {
    }

    private final void validateBeforeChange(Editable editable) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z;
        boolean z3;
        switch (this.type) {
            case 0:
                LoginFragment loginFragment2 = this.fragment;
                CachedPrefs cachedPrefs = loginFragment2.binding;
                if (cachedPrefs != null) {
                    // The changed text is used as passed in. The other field is read through its
                    // layout's EditText, and a missing EditText or empty text counts as empty. For
                    // example, login "user" with a new text of "" gives false.
                    if (String.valueOf(charSequence).length() > 0) {
                        CachedPrefs cachedPrefs2 = loginFragment2.binding;
                        if (cachedPrefs2 != null) {
                            z3 = false;
                            EditText editText = ((TextInputLayout) cachedPrefs2.factory).getEditText();
                            if (editText != null) {
                                CharSequence text = editText.getText();
                                if (text != null && text.length() > 0) {
                                    z3 = true;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        z3 = false;
                    }
                    ((MaterialButton) cachedPrefs.context).setEnabled(z3);
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            default:
                CachedPrefs cachedPrefs3 = this.fragment.binding;
                if (cachedPrefs3 != null) {
                    if (cachedPrefs3 != null) {
                        EditText editText2 = ((TextInputLayout) cachedPrefs3.loader).getEditText();
                        CharSequence text2;
                        // The same rule mirrored: the loader field's text and the changed text
                        // must both be non-empty. For example, loader "secret" with the other
                        // field edited down to "" disables the button.
                        if (editText2 != null && (text2 = editText2.getText()) != null && text2.length() > 0
                                && String.valueOf(charSequence).length() > 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        ((MaterialButton) cachedPrefs3.context).setEnabled(z);
                        return;
                    }
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
        }
    }
}
