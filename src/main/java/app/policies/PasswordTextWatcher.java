/*
 * Text watcher for the password field of InputDialogFragment (kind 0) or NumberInputDialogFragment
 * (any other kind); only onTextChanged acts. Each change copies the text into the fragment and
 * shows password_too_long above 32 characters. It enables the positive button only for 6 to 32
 * characters and stores the new length through setMode, so the next call can compare with the
 * previous length.
 */
package app.policies;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.settings.binding.SettingsBinding;

import com.google.android.material.textfield.TextInputLayout;

import R4.i;
import ru.meldator.vipnetandroidclient.R;

public final class PasswordTextWatcher implements TextWatcher {
    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int kind;
    public final h0.q_2 owner;

    /**
     * context supplies the too-long message and dialog supplies the positive button that is
     * enabled or disabled.
     */
    public PasswordTextWatcher(h0.q_2 baseDialogFragment, Context context, androidx.appcompat.app.AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.owner = baseDialogFragment;
        this.context = context;
        this.dialog = alertDialog;
    }

    private final void handleAfterText(Editable editable) {
    }

    private final void handleBeforeText(Editable editable) {
    }

    private final void handleBeforeChange(int start, int count, int after, CharSequence charSequence) {
    }

    private final void handleOnChange(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            default: {
                // A null sequence is treated as empty, giving length 0 and a disabled button.
                if (charSequence == null) {
                    charSequence = "";
                }
                NumberInputDialogFragment numberInputDialogFragment = (NumberInputDialogFragment) this.owner;
                numberInputDialogFragment.setText(charSequence);
                int length = charSequence.length();
                androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
                // Above 32 characters the error is shown and the button disabled. For example, 33
                // characters gives the error even though the 6-character minimum is met.
                if (length > 32) {
                    SettingsBinding settingsBinding = numberInputDialogFragment.binding;
                    if (settingsBinding == null) {
                        i.l("binding");
                        throw null;
                    }
                    String string = this.context.getString(R.string.password_too_long);
                    ((TextInputLayout) settingsBinding.tertiary).setError(string);
                    alertDialog.getButton(-1).setEnabled(false);
                    // The length is still recorded, so the next change back to 32 or fewer sees a
                    // previous length above 32 and clears the error.
                    numberInputDialogFragment.setMode(length);
                    return;
                }
                // setText ran above, so getText() is the new text: 5 characters disable the
                // button, 6 enable it.
                alertDialog.getButton(-1).setEnabled(numberInputDialogFragment.getText().length() >= 6);
                // The error is cleared when the field is non-empty or the previous length was
                // above 32. Deleting from 10 characters straight to empty leaves any shown error
                // in place, while dropping from 33 to empty clears it.
                if (numberInputDialogFragment.getText().length() > 0 || numberInputDialogFragment.getMode() > 32) {
                    SettingsBinding settingsBinding = numberInputDialogFragment.binding;
                    if (settingsBinding == null) {
                        i.l("binding");
                        throw null;
                    }
                    ((TextInputLayout) settingsBinding.tertiary).setError(null);
                }
                numberInputDialogFragment.setMode(length);
                return;
            }
            case 0: {
                if (charSequence == null) {
                    charSequence = "";
                }
                InputDialogFragment inputDialogFragment = (InputDialogFragment) this.owner;
                inputDialogFragment.setText(charSequence);
                int length = charSequence.length();
                androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
                // Same limits as the default branch, applied to InputDialogFragment: above 32 the
                // error shows and the button is disabled.
                if (length > 32) {
                    SettingsBinding settingsBinding = inputDialogFragment.binding;
                    if (settingsBinding == null) {
                        i.l("binding");
                        throw null;
                    }
                    String string = this.context.getString(R.string.password_too_long);
                    ((TextInputLayout) settingsBinding.tertiary).setError(string);
                    alertDialog.getButton(-1).setEnabled(false);
                    inputDialogFragment.setMode(length);
                    return;
                }
                // With 32 or fewer characters, the button is enabled only from 6 characters up.
                alertDialog.getButton(-1).setEnabled(inputDialogFragment.getText().length() >= 6);
                if (inputDialogFragment.getText().length() > 0 || inputDialogFragment.getMode() > 32) {
                    SettingsBinding settingsBinding = inputDialogFragment.binding;
                    if (settingsBinding == null) {
                        i.l("binding");
                        throw null;
                    }
                    ((TextInputLayout) settingsBinding.tertiary).setError(null);
                }
                inputDialogFragment.setMode(length);
            }
        }
    }
}
