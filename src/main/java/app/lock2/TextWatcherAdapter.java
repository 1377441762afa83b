/*
 * Reacts to each edit by clearing the view model's biometric-failed flag, then rechecking the
 * edited text. ActionClickListener hands one to the bottom sheet it opens.
 */
package app.lock2;

import android.text.Editable;

public final class TextWatcherAdapter implements app.textinput.TextChangeListener {

    public final AppLockFragment fragment;

    public TextWatcherAdapter(AppLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppLockViewModel viewModel = this.fragment.viewModel4;
        viewModel.setBiometricFailed(false);
        viewModel.updateInputValidity(editable);
    }
}
