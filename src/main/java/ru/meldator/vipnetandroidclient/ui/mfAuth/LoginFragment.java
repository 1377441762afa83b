/*
 * Builds the login and password screen in two stages. F inflates mf_auth_login and stores the
 * required views in a CachedPrefs binding. R then configures those views, relying on the binding
 * that F set, so F must run first. R starts with the button disabled. If CryptoKeyStoreManager
 * reports a saved "AUTH_DATA" entry and decrypts it, R fills both fields, ticks the save box and
 * enables the button. The text, checkbox and click listeners are attached only after that restore,
 * so the restored values do not pass through them.
 */
package ru.meldator.vipnetandroidclient.ui.mfAuth;

import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;

import F5.a_2;

import app.ui.settings.CheckedChangeHandler;

import kotlin.reflect.KClass;
import R4.i;
import R4.q_2;

import auth.ui.LoginClickListener;
import auth.ui.LoginFragmentProvider;
import auth.ui.AuthViewModel;
import auth.ui.LoginTextWatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import h0.y_2;

import insets.InsetsUtils;

import app.crypto.AuthData;

import ru.meldator.vipnetandroidclient.secureHelper.CryptoKeyStoreManager;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.EditTextNoAutofill;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public final class LoginFragment extends y_2 {
    /**
     * Set by F and read throughout R. If F has not assigned it, the null check before each access
     * ends in a throw.
     */
    public CachedPrefs binding;
    /**
     * Holder for the AuthViewModel, built the same way as in the other screens with selectors 0, 1
     * and 2 for its LoginFragmentProvider instances.
     */
    public final PreferenceWriter viewModel;

    public LoginFragment() {
        KClass viewModelClass = q_2.a(AuthViewModel.class);
        LoginFragmentProvider storeProducer = new LoginFragmentProvider(this, 0);
        LoginFragmentProvider extrasProducer = new LoginFragmentProvider(this, 1);
        LoginFragmentProvider factoryProducer = new LoginFragmentProvider(this, 2);
        this.viewModel = new PreferenceWriter(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i.f(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.mf_auth_login, viewGroup, false);
        // viewId tracks the lookup in progress, so the exception at the end names the first
        // required view the layout lacks.
        int viewId = R.id.button_back;
        MaterialButton materialButton = (MaterialButton) a_2.i(viewInflate, R.id.button_back);
        if (materialButton != null) {
            viewId = R.id.guideline;
            Guideline guideline = (Guideline) a_2.i(viewInflate, R.id.guideline);
            if (guideline != null) {
                viewId = R.id.password_edit_text;
                EditTextNoAutofill editTextNoAutofill = (EditTextNoAutofill) a_2.i(viewInflate, R.id.password_edit_text);
                if (editTextNoAutofill != null) {
                    viewId = R.id.password_input_layout;
                    TextInputLayout textInputLayout = (TextInputLayout) a_2.i(viewInflate, R.id.password_input_layout);
                    if (textInputLayout != null) {
                        viewId = R.id.guideline_right;
                        Guideline guideline2 = (Guideline) a_2.i(viewInflate, R.id.guideline_right);
                        if (guideline2 != null) {
                            viewId = R.id.root_content;
                            ConstraintLayout constraintLayout = (ConstraintLayout) a_2.i(viewInflate, R.id.root_content);
                            if (constraintLayout != null) {
                                viewId = R.id.save_check_box;
                                CheckBox checkBox = (CheckBox) a_2.i(viewInflate, R.id.save_check_box);
                                if (checkBox != null) {
                                    // The inflated view itself is cast to the root
                                    // ConstraintLayout. This root is what F returns.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate;
                                    viewId = R.id.toolbar;
                                    InsetsToolBar insetsToolBar = (InsetsToolBar) a_2.i(viewInflate, R.id.toolbar);
                                    if (insetsToolBar != null) {
                                        viewId = R.id.txt_hint;
                                        TextView textView = (TextView) a_2.i(viewInflate, R.id.txt_hint);
                                        if (textView != null) {
                                            viewId = R.id.user_login_edit_text;
                                            EditTextNoAutofill editTextNoAutofill2 = (EditTextNoAutofill) a_2.i(viewInflate, R.id.user_login_edit_text);
                                            if (editTextNoAutofill2 != null) {
                                                viewId = R.id.user_login_input_layout;
                                                TextInputLayout textInputLayout2 = (TextInputLayout) a_2.i(viewInflate, R.id.user_login_input_layout);
                                                if (textInputLayout2 != null) {
                                                    // Reached once all eleven lookups succeeded. The
                                                    // guidelines, both EditTextNoAutofill fields and the
                                                    // hint text are checked but not stored. R later
                                                    // reaches the edit texts through getEditText on
                                                    // their input layouts.
                                                    this.binding = new CachedPrefs(constraintLayout2, materialButton, textInputLayout, constraintLayout, checkBox, insetsToolBar, textInputLayout2, 7);
                                                    i.e(constraintLayout2, "getRoot(...)");
                                                    return constraintLayout2;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown with the resource name of the id recorded in viewId when any lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void R(View view, Bundle bundle) {
        i.f(view, "view");
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            i.l("binding");
            throw null;
        }
        // The insets go on the ConstraintLayout held as store, one of the two ConstraintLayouts
        // the binding keeps.
        InsetsUtils.applyInsets((ConstraintLayout) cachedPrefs.store, true, true, false, false, 12);
        // The button starts disabled. In R, only a successful restore below turns it on.
        CachedPrefs cachedPrefs2 = this.binding;
        if (cachedPrefs2 == null) {
            i.l("binding");
            throw null;
        }
        ((MaterialButton) cachedPrefs2.context).setEnabled(false);
        // Mode 1 is the Material password-visibility toggle. loader is the password layout, the
        // one that later receives the stored password.
        CachedPrefs cachedPrefs3 = this.binding;
        if (cachedPrefs3 == null) {
            i.l("binding");
            throw null;
        }
        ((TextInputLayout) cachedPrefs3.loader).setEndIconMode(1);
        CryptoKeyStoreManager cryptoKeyStoreManager = CryptoKeyStoreManager.INSTANCE;
        // There are three outcomes: no saved entry, an entry whose decryption returns null, or
        // decrypted data. Only the last fills the form; the first two both leave the save box
        // unticked.
        if (cryptoKeyStoreManager.isSaved("AUTH_DATA")) {
            AuthData authDataDecryptAndGetAuthData = cryptoKeyStoreManager.decryptAndGetAuthData();
            if (authDataDecryptAndGetAuthData != null) {
                CachedPrefs cachedPrefs4 = this.binding;
                if (cachedPrefs4 == null) {
                    i.l("binding");
                    throw null;
                }
                ((TextInputLayout) cachedPrefs4.loader).setEndIconMode(0);
                // Mode 0, set on the line above, removes the visibility toggle once a stored
                // password is present. The box is ticked before its change listener is attached
                // below, so CheckedChangeHandler is not run by this.
                CachedPrefs cachedPrefs5 = this.binding;
                if (cachedPrefs5 == null) {
                    i.l("binding");
                    throw null;
                }
                ((CheckBox) cachedPrefs5.memory).setChecked(true);
                // factory is the login layout. getEditText can return null, so each fill is
                // guarded and is skipped when no edit text is attached.
                CachedPrefs cachedPrefs6 = this.binding;
                if (cachedPrefs6 == null) {
                    i.l("binding");
                    throw null;
                }
                TextView editText = ((TextInputLayout) cachedPrefs6.factory).getEditText();
                if (editText != null) {
                    editText.setText(authDataDecryptAndGetAuthData.login);
                }
                CachedPrefs cachedPrefs7 = this.binding;
                if (cachedPrefs7 == null) {
                    i.l("binding");
                    throw null;
                }
                TextView editText2 = ((TextInputLayout) cachedPrefs7.loader).getEditText();
                if (editText2 != null) {
                    editText2.setText(authDataDecryptAndGetAuthData.password);
                }
                // The button is enabled because both fields now hold the restored login and
                // password.
                CachedPrefs cachedPrefs8 = this.binding;
                if (cachedPrefs8 == null) {
                    i.l("binding");
                    throw null;
                }
                ((MaterialButton) cachedPrefs8.context).setEnabled(true);
            } else {
                // A saved entry that fails to decrypt to AuthData is treated the same as having
                // none.
                CachedPrefs cachedPrefs9 = this.binding;
                if (cachedPrefs9 == null) {
                    i.l("binding");
                    throw null;
                }
                ((CheckBox) cachedPrefs9.memory).setChecked(false);
            }
        } else {
            CachedPrefs cachedPrefs10 = this.binding;
            if (cachedPrefs10 == null) {
                i.l("binding");
                throw null;
            }
            ((CheckBox) cachedPrefs10.memory).setChecked(false);
        }
        // Listener 0 goes on the button and listener 1 on the toolbar navigation at the end.
        CachedPrefs cachedPrefs11 = this.binding;
        if (cachedPrefs11 == null) {
            i.l("binding");
            throw null;
        }
        ((MaterialButton) cachedPrefs11.context).setOnClickListener(new LoginClickListener(this, 0));
        // Attached only after setChecked above, so restoring the box state does not call this
        // handler.
        CachedPrefs cachedPrefs12 = this.binding;
        if (cachedPrefs12 == null) {
            i.l("binding");
            throw null;
        }
        ((CheckBox) cachedPrefs12.memory).setOnCheckedChangeListener(new CheckedChangeHandler(8, this));
        // Watcher 0 goes on the password field and watcher 1 on the login field. Both are added
        // after the restore, so the setText calls above do not fire them.
        CachedPrefs cachedPrefs13 = this.binding;
        if (cachedPrefs13 == null) {
            i.l("binding");
            throw null;
        }
        TextView editText3 = ((TextInputLayout) cachedPrefs13.loader).getEditText();
        if (editText3 != null) {
            editText3.addTextChangedListener(new LoginTextWatcher(this, 0));
        }
        CachedPrefs cachedPrefs14 = this.binding;
        if (cachedPrefs14 == null) {
            i.l("binding");
            throw null;
        }
        TextView editText4 = ((TextInputLayout) cachedPrefs14.factory).getEditText();
        if (editText4 != null) {
            editText4.addTextChangedListener(new LoginTextWatcher(this, 1));
        }
        // The last binding access. Here the null check is written as if/else, but it behaves like
        // the checks above.
        CachedPrefs cachedPrefs15 = this.binding;
        if (cachedPrefs15 != null) {
            ((InsetsToolBar) cachedPrefs15.helper).setNavigationOnClickListener(new LoginClickListener(this, 1));
        } else {
            i.l("binding");
            throw null;
        }
    }
}
