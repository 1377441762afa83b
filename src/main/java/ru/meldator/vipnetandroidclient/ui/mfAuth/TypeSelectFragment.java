/*
 * Builds the step where the user picks an authentication type. F inflates mf_auth_type_select and
 * stores the required views in a PreferenceWriter binding. R wires the toolbar and the button, and
 * turns the text field into a dropdown-looking control whose click handler receives the view
 * model's items. showCode stores the chosen AuthType as typeInfo in the view model, shows its name
 * and colours the field. It is the only code here that enables the button, which R disables first.
 * If typeInfo is already set when R runs, R passes it through showCode so the earlier choice is
 * shown again.
 */
package ru.meldator.vipnetandroidclient.ui.mfAuth;

import app.dispatch.PreferenceWriter;

import F5.a_2;

import I.n_2;

import app.ui.security.ActionClickListener;

import kotlin.reflect.KClass;
import R4.i;
import R4.q_2;

import auth.ui.AuthType;
import auth.ui.AuthViewModel;
import auth.ui.PreferenceStore;
import auth.ui.TypeSelectClickListener;
import auth.ui.TypeSelectFragmentProvider;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public final class TypeSelectFragment extends y_2 {
    /**
     * The views are kept in a PreferenceWriter built from views rather than a CachedPrefs. R and
     * showCode read its root, toolbar, button, inputLayout and text fields.
     */
    public PreferenceWriter binding;
    /**
     * Holder for the AuthViewModel that R and showCode both read; showCode also writes typeInfo
     * into it.
     */
    public final PreferenceWriter viewModel;

    public TypeSelectFragment() {
        KClass viewModelClass = q_2.a(AuthViewModel.class);
        TypeSelectFragmentProvider storeProducer = new TypeSelectFragmentProvider(this, 0);
        TypeSelectFragmentProvider extrasProducer = new TypeSelectFragmentProvider(this, 1);
        TypeSelectFragmentProvider factoryProducer = new TypeSelectFragmentProvider(this, 2);
        this.viewModel = new PreferenceWriter(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i.f(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.mf_auth_type_select, viewGroup, false);
        // viewId follows each lookup, so a missing view is reported by its own resource name.
        int viewId = R.id.button_back;
        MaterialButton materialButton = (MaterialButton) a_2.i(viewInflate, R.id.button_back);
        if (materialButton != null) {
            viewId = R.id.guideline;
            Guideline guideline = (Guideline) a_2.i(viewInflate, R.id.guideline);
            if (guideline != null) {
                viewId = R.id.guideline_right;
                Guideline guideline2 = (Guideline) a_2.i(viewInflate, R.id.guideline_right);
                if (guideline2 != null) {
                    viewId = R.id.root_content;
                    ConstraintLayout constraintLayout = (ConstraintLayout) a_2.i(viewInflate, R.id.root_content);
                    if (constraintLayout != null) {
                        viewId = R.id.text_edit;
                        EditText editText = (EditText) a_2.i(viewInflate, R.id.text_edit);
                        if (editText != null) {
                            viewId = R.id.text_input_layout;
                            TextInputLayout textInputLayout = (TextInputLayout) a_2.i(viewInflate, R.id.text_input_layout);
                            if (textInputLayout != null) {
                                viewId = R.id.text_hint;
                                TextView textView = (TextView) a_2.i(viewInflate, R.id.text_hint);
                                if (textView != null) {
                                    viewId = R.id.toolbar;
                                    InsetsToolBar insetsToolBar = (InsetsToolBar) a_2.i(viewInflate, R.id.toolbar);
                                    if (insetsToolBar != null) {
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate;
                                        // Reached after all eight lookups succeeded. The
                                        // guidelines and text_hint are checked but not stored in
                                        // the binding.
                                        this.binding = new PreferenceWriter(constraintLayout2, materialButton, constraintLayout, editText, textInputLayout, insetsToolBar, 6);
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
        // Thrown when any lookup returned null, naming the id left in viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void R(View view, Bundle bundle) {
        i.f(view, "view");
        PreferenceWriter preferenceWriter = this.binding;
        if (preferenceWriter == null) {
            i.l("binding");
            throw null;
        }
        InsetsUtils.applyInsets((ConstraintLayout) preferenceWriter.root, true, true, false, false, 12);
        PreferenceWriter preferenceWriter2 = this.binding;
        if (preferenceWriter2 == null) {
            i.l("binding");
            throw null;
        }
        ((InsetsToolBar) preferenceWriter2.toolbar).setNavigationOnClickListener(new TypeSelectClickListener(this, 0));
        // The button starts disabled so that nothing can be confirmed before a type is shown.
        // showCode is what enables it.
        PreferenceWriter preferenceWriter3 = this.binding;
        if (preferenceWriter3 == null) {
            i.l("binding");
            throw null;
        }
        ((MaterialButton) preferenceWriter3.button).setEnabled(false);
        // Replays a previously chosen type. With typeInfo null the field stays empty and the
        // button stays disabled.
        AuthType type = ((AuthViewModel) this.viewModel.getValue()).typeInfo;
        if (type != null) {
            showCode(type);
        }
        // The list is read once here and captured by the ActionClickListener created at the end,
        // together with selector 2.
        ArrayList items = ((AuthViewModel) this.viewModel.getValue()).items;
        PreferenceWriter preferenceWriter4 = this.binding;
        if (preferenceWriter4 == null) {
            i.l("binding");
            throw null;
        }
        ((MaterialButton) preferenceWriter4.button).setOnClickListener(new TypeSelectClickListener(this, 1));
        // Mode -1 is Material's custom end-icon mode. The arrow drawable set next supplies the
        // icon, giving the field a dropdown look.
        PreferenceWriter preferenceWriter5 = this.binding;
        if (preferenceWriter5 == null) {
            i.l("binding");
            throw null;
        }
        ((TextInputLayout) preferenceWriter5.inputLayout).setEndIconMode(-1);
        PreferenceWriter preferenceWriter6 = this.binding;
        if (preferenceWriter6 == null) {
            i.l("binding");
            throw null;
        }
        // getDrawable receives the theme so that themed attributes inside the drawable resolve.
        // showCode loads and sets the same drawable again.
        Resources resources = q();
        Resources.Theme theme = V().getTheme();
        ThreadLocal typedValueCache = n_2.a;
        Drawable drawable = resources.getDrawable(R.drawable.arrow_drop_down, theme);
        ((TextInputLayout) preferenceWriter6.inputLayout).setEndIconDrawable(drawable);
        PreferenceWriter preferenceWriter7 = this.binding;
        // Clicks on the text field, rather than typed input, go to the ActionClickListener.
        if (preferenceWriter7 != null) {
            ((EditText) preferenceWriter7.text).setOnClickListener(new ActionClickListener(this, 2, items));
        } else {
            i.l("binding");
            throw null;
        }
    }

    /**
     * Writes typeInfo into the view model before touching any view, so the model holds the choice
     * even if a binding check below throws. It needs binding set by F.
     */
    public final void showCode(AuthType code) {
        i.f(code, "code");
        ((AuthViewModel) this.viewModel.getValue()).typeInfo = code;
        PreferenceStore storageMenuOption = code.typeCode;
        // A textResId of -1 means the type has no display string. In that case the raw apiName is
        // shown instead, so such a type appears under its apiName while any other appears under
        // its resource text.
        if (storageMenuOption.textResId != -1) {
            PreferenceWriter preferenceWriter = this.binding;
            if (preferenceWriter == null) {
                i.l("binding");
                throw null;
            }
            TextView editText = ((TextInputLayout) preferenceWriter.inputLayout).getEditText();
            if (editText != null) {
                editText.setText(storageMenuOption.textResId);
            }
        } else {
            PreferenceWriter preferenceWriter2 = this.binding;
            if (preferenceWriter2 == null) {
                i.l("binding");
                throw null;
            }
            TextView editText2 = ((TextInputLayout) preferenceWriter2.inputLayout).getEditText();
            if (editText2 != null) {
                editText2.setText(code.apiName);
            }
        }
        PreferenceWriter preferenceWriter3 = this.binding;
        if (preferenceWriter3 == null) {
            i.l("binding");
            throw null;
        }
        // The arrow drawable is set again here, so the icon is present whether showCode runs
        // before or after R's own setup.
        Resources resources = q();
        Resources.Theme theme = V().getTheme();
        ThreadLocal typedValueCache = n_2.a;
        Drawable drawable = resources.getDrawable(R.drawable.arrow_drop_down, theme);
        ((TextInputLayout) preferenceWriter3.inputLayout).setEndIconDrawable(drawable);
        // There are four state sets: focused, hovered, enabled and the empty set. A ColorStateList
        // takes the first set that matches, so the empty set at the end catches every remaining
        // state.
        int[][] iArr = {new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_hovered}, new int[]{android.R.attr.state_enabled}, new int[0]};
        int colorPrimary = q().getColor(R.color.primary, V().getTheme());
        // All four entries are the same primary colour. Once a type is shown, the hint and the box
        // stroke stay primary in every state.
        int[] iArr2 = {colorPrimary, colorPrimary, colorPrimary, colorPrimary};
        PreferenceWriter preferenceWriter4 = this.binding;
        if (preferenceWriter4 == null) {
            i.l("binding");
            throw null;
        }
        ((TextInputLayout) preferenceWriter4.inputLayout).setDefaultHintTextColor(new ColorStateList(iArr, iArr2));
        PreferenceWriter preferenceWriter5 = this.binding;
        if (preferenceWriter5 == null) {
            i.l("binding");
            throw null;
        }
        ((TextInputLayout) preferenceWriter5.inputLayout).setBoxStrokeColorStateList(new ColorStateList(iArr, iArr2));
        // A shown type is enough to enable the button, which R disabled.
        PreferenceWriter preferenceWriter6 = this.binding;
        if (preferenceWriter6 != null) {
            ((MaterialButton) preferenceWriter6.button).setEnabled(true);
        } else {
            i.l("binding");
            throw null;
        }
    }
}
