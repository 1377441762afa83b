/*
 * Builds the screen where the user enters a code. F inflates the mf_auth_code layout and looks up
 * every required child view. It gathers them into a CachedPrefs binding, fills that binding from
 * the AuthViewModel state and attaches the listeners. Only then does it return the root. Those
 * model fields are typeInfo, items, code and codeSent. Nothing is deferred to a later method, so
 * what the screen shows is fixed from the model at the moment F runs. After that, the two
 * CodeClickListener handlers and one FieldTextWatcher react to the user.
 */
package ru.meldator.vipnetandroidclient.ui.mfAuth;

import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;

import F5.a_2;

import kotlin.reflect.KClass;
import R4.i;
import R4.q_2;

import auth.ui.CodeClickListener;
import auth.ui.CodeFragmentProvider;
import auth.ui.AuthType;
import auth.ui.AuthViewModel;
import auth.ui.FieldTextWatcher;
import auth.ui.PreferenceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import h0.y_2;

import insets.InsetsUtils;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public final class CodeFragment extends y_2 {
    /**
     * Holds the looked-up views. It stays null until F assigns it, which is why each later access
     * is preceded by a null check that ends in a throw.
     */
    public CachedPrefs binding;
    /**
     * Holds the AuthViewModel. getValue on it yields the object that getViewModel casts and
     * returns.
     */
    public final PreferenceWriter viewModel;

    public CodeFragment() {
        KClass viewModelClass = q_2.a(AuthViewModel.class);
        CodeFragmentProvider storeProducer = new CodeFragmentProvider(this, 0);
        CodeFragmentProvider extrasProducer = new CodeFragmentProvider(this, 1);
        CodeFragmentProvider factoryProducer = new CodeFragmentProvider(this, 2);
        // The three CodeFragmentProvider instances differ only in the selector 0, 1 or 2 passed
        // with this. They are handed over in the order store, factory, extras, not in the order
        // they are created.
        this.viewModel = new PreferenceWriter(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Asks the holder again on every call. F calls this several times rather than keeping the
     * result in a local.
     */
    public final AuthViewModel getViewModel() {
        return (AuthViewModel) this.viewModel.getValue();
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i.f(layoutInflater, "inflater");
        // Inflated with attachToRoot false, so the view is not added to viewGroup here; F returns
        // it instead.
        View viewInflate = layoutInflater.inflate(R.layout.mf_auth_code, viewGroup, false);
        // viewId always holds the id of the lookup being tried. If a lookup returns null, the
        // exception at the end names exactly that view. For example, a layout without a title
        // leaves viewId equal to R.id.title.
        int viewId = R.id.button_back;
        MaterialButton materialButton = (MaterialButton) a_2.i(viewInflate, R.id.button_back);
        if (materialButton != null) {
            viewId = R.id.code_edit_text;
            EditText editText = (EditText) a_2.i(viewInflate, R.id.code_edit_text);
            if (editText != null) {
                viewId = R.id.code_input_layout;
                TextInputLayout textInputLayout = (TextInputLayout) a_2.i(viewInflate, R.id.code_input_layout);
                if (textInputLayout != null) {
                    viewId = R.id.guideline;
                    Guideline guideline = (Guideline) a_2.i(viewInflate, R.id.guideline);
                    if (guideline != null) {
                        viewId = R.id.guideline_right;
                        Guideline guideline2 = (Guideline) a_2.i(viewInflate, R.id.guideline_right);
                        if (guideline2 != null) {
                            viewId = R.id.root_content;
                            ConstraintLayout constraintLayout = (ConstraintLayout) a_2.i(viewInflate, R.id.root_content);
                            if (constraintLayout != null) {
                                viewId = R.id.title;
                                TextView textView = (TextView) a_2.i(viewInflate, R.id.title);
                                if (textView != null) {
                                    viewId = R.id.toolbar;
                                    InsetsToolBar insetsToolBar = (InsetsToolBar) a_2.i(viewInflate, R.id.toolbar);
                                    if (insetsToolBar != null) {
                                        // Reached only when all eight lookups returned views. The
                                        // two Guidelines are checked for presence but not kept.
                                        // The binding keeps the root, the button, the edit text,
                                        // its input layout, root_content, the title and the
                                        // toolbar.
                                        this.binding = new CachedPrefs((ConstraintLayout) viewInflate, materialButton, editText, textInputLayout, constraintLayout, textView, insetsToolBar);
                                        // The insets go on the inner root_content layout, not on
                                        // the inflated root.
                                        InsetsUtils.applyInsets(constraintLayout, true, true, false, false, 12);
                                        CachedPrefs cachedPrefs = this.binding;
                                        // This check passes here because binding was just
                                        // assigned. The same pattern guards every access that
                                        // follows.
                                        if (cachedPrefs == null) {
                                            i.l("binding");
                                            throw null;
                                        }
                                        ((InsetsToolBar) cachedPrefs.factory).setNavigationOnClickListener(new CodeClickListener(this, 0));
                                        // The button found as button_back is relabelled with
                                        // code_send_again here. It gets listener selector 1, while
                                        // the toolbar navigation gets selector 0.
                                        CachedPrefs cachedPrefs2 = this.binding;
                                        if (cachedPrefs2 == null) {
                                            i.l("binding");
                                            throw null;
                                        }
                                        ((MaterialButton) cachedPrefs2.loader).setText(r(R.string.code_send_again));
                                        CachedPrefs cachedPrefs3 = this.binding;
                                        if (cachedPrefs3 == null) {
                                            i.l("binding");
                                            throw null;
                                        }
                                        ((MaterialButton) cachedPrefs3.loader).setOnClickListener(new CodeClickListener(this, 1));
                                        // Picks the type that drives the labels: typeInfo if it is
                                        // set, else the first entry of items, else a new UNKNOWN
                                        // type with an empty name. Type is therefore never null
                                        // below. For example, with typeInfo null and an empty
                                        // items list, the UNKNOWN fallback is used.
                                        AuthType type = getViewModel().typeInfo;
                                        if (type == null) {
                                            type = !getViewModel().items.isEmpty() ? (AuthType) getViewModel().items.get(0) : new AuthType(PreferenceStore.UNKNOWN, "");
                                        }
                                        // A labelResId of -1 marks a type without its own text. A
                                        // type with a real id shows its label as the title and its
                                        // hintResId as the field hint. For -1, the title falls
                                        // back to mf_auth_code_helper and the hint to
                                        // mf_auth_code_resend_in.
                                        if (type.typeCode.labelResId != -1) {
                                            CachedPrefs cachedPrefs4 = this.binding;
                                            if (cachedPrefs4 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((TextView) cachedPrefs4.helper).setText(r(type.typeCode.labelResId));
                                            String string = r(type.typeCode.hintResId);
                                            i.e(string, "getString(...)");
                                            CachedPrefs cachedPrefs5 = this.binding;
                                            if (cachedPrefs5 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((TextInputLayout) cachedPrefs5.memory).setHint(string);
                                        } else {
                                            CachedPrefs cachedPrefs6 = this.binding;
                                            if (cachedPrefs6 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((TextView) cachedPrefs6.helper).setText(r(R.string.mf_auth_code_helper));
                                            String string2 = r(R.string.mf_auth_code_resend_in);
                                            i.e(string2, "getString(...)");
                                            CachedPrefs cachedPrefs7 = this.binding;
                                            if (cachedPrefs7 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((TextInputLayout) cachedPrefs7.memory).setHint(string2);
                                        }
                                        // Puts a code already held by the model back into the
                                        // field. This runs before the FieldTextWatcher is attached
                                        // at the end, so the setText is not reported to it.
                                        if (getViewModel().code.length() > 0) {
                                            CachedPrefs cachedPrefs8 = this.binding;
                                            if (cachedPrefs8 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((EditText) cachedPrefs8.store).setText(getViewModel().code);
                                        }
                                        CachedPrefs cachedPrefs9 = this.binding;
                                        if (cachedPrefs9 == null) {
                                            i.l("binding");
                                            throw null;
                                        }
                                        // The button is enabled only when the field holds text. A
                                        // restored code of "1234" gives length 4 > 0 and enables
                                        // it; an empty field disables it.
                                        boolean z = ((EditText) cachedPrefs9.store).getText().length() > 0;
                                        MaterialButton materialButton2 = (MaterialButton) cachedPrefs9.loader;
                                        materialButton2.setEnabled(z);
                                        // When codeSent is set, the wrong-code error is shown and
                                        // the button is disabled again. This overrides the state
                                        // just computed from the field length. Otherwise any error
                                        // left on the input layout is cleared with null.
                                        if (getViewModel().codeSent) {
                                            CachedPrefs cachedPrefs10 = this.binding;
                                            if (cachedPrefs10 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((TextInputLayout) cachedPrefs10.memory).setError(r(R.string.mf_auth_code_wrong));
                                            CachedPrefs cachedPrefs11 = this.binding;
                                            if (cachedPrefs11 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((MaterialButton) cachedPrefs11.loader).setEnabled(false);
                                        } else {
                                            CachedPrefs cachedPrefs12 = this.binding;
                                            if (cachedPrefs12 == null) {
                                                i.l("binding");
                                                throw null;
                                            }
                                            ((TextInputLayout) cachedPrefs12.memory).setError(null);
                                        }
                                        // The watcher is added last, after the restore and the
                                        // enable logic. None of the programmatic changes above
                                        // reach it.
                                        CachedPrefs cachedPrefs13 = this.binding;
                                        if (cachedPrefs13 == null) {
                                            i.l("binding");
                                            throw null;
                                        }
                                        ((EditText) cachedPrefs13.store).addTextChangedListener(new FieldTextWatcher(0, this));
                                        CachedPrefs cachedPrefs14 = this.binding;
                                        if (cachedPrefs14 == null) {
                                            i.l("binding");
                                            throw null;
                                        }
                                        // context is the inflated root held in the binding, and it
                                        // is what F returns.
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) cachedPrefs14.context;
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
        // Reached when any lookup returned null. getResourceName turns the recorded viewId into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }
}
