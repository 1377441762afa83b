/*
 * Click handler for the one-time-code screen. Type 0 acts as a back press on the host activity.
 * Any other type submits the entered code through MfAuth.sendData and records it in the
 * AuthViewModel.
 */
package auth.ui;

import android.view.View;
import android.widget.EditText;

import app.dispatch.CachedPrefs;

import fragment.BaseRegistrationFragment;

import jvminternal.Intrinsics;

import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.ui.mfAuth.CodeFragment;

public final class CodeClickListener implements View.OnClickListener {
    public final int type;
    public final CodeFragment fragment;

    public CodeClickListener(CodeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseRegistrationFragment baseRegistrationFragment = this.fragment;
        switch (this.type) {
            case 0:
                Intrinsics.checkParam(baseRegistrationFragment, "this$0");
                // Back is delegated to the activity's onBackPressed, so any back callbacks the
                // activity has registered run.
                baseRegistrationFragment.requireActivity().onBackPressed();
                return;
            default:
                CodeFragment codeFragment = (CodeFragment) baseRegistrationFragment;
                Intrinsics.checkParam(codeFragment, "this$0");
                AuthViewModel authViewModel = codeFragment.getViewModel();
                CachedPrefs binding = codeFragment.binding;
                if (binding != null) {
                    // The code is read from the store field's text as typed; no length or format
                    // check is made here.
                    String code = ((EditText) binding.store).getText().toString();
                    Intrinsics.checkParam(code, "code");
                    MfAuth.sendData(code);
                    // codeSent and code are set after sending. FieldTextWatcher type 0 compares
                    // later edits with code and clears codeSent when they differ, so resending the
                    // same text keeps codeSent true.
                    authViewModel.codeSent = true;
                    authViewModel.code = code;
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
        }
    }
}
