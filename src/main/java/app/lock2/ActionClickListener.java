package app.lock2;

import android.view.View;
import android.widget.EditText;

import fragments.FragmentManager;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final AppLockFragment fragment;

    public ActionClickListener(AppLockFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 opens the biometric prompt, 1 the bottom sheet, 2 checks the typed password,
        // and any other value acts as a back press.
        switch (this.action) {
            case 0:
                this.fragment.showBiometricPrompt();
                return;
            case 1:
                AppLockFragment fragment1 = this.fragment;
                fragment1.getClass();
                BottomActionSheet bottomActionSheet = new BottomActionSheet();
                TextWatcherAdapter callback = new TextWatcherAdapter(fragment1);
                FragmentManager manager = fragment1.getParentFragmentManager();
                // The callback is set before show, so the sheet already has it when it appears.
                bottomActionSheet.callback = callback;
                bottomActionSheet.show(manager, null);
                return;
            case 2:
                // Passes the Editable itself rather than a copied string.
                this.fragment.viewModel4.checkPassword(
                        (((EditText) this.fragment.binding.input).getText()));
                return;
            default:
                this.fragment.requireActivity().onBackPressed();
        }
    }
}
