package app.ui.widget;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;

import app.textinput.TextChangeListener;

/**
 * The masking of a PIN or password field that the eye icon toggles. While the field is masked it
 * is the field's transformation (and so its text watcher); unmasked it stays on the field as a
 * text watcher. Either way each change of the text goes on to the listener, unless the watcher is
 * switched off (enabled false) while the screen clears the field itself.
 */
public class PasswordMask extends PasswordTransformationMethod {
    public final TextChangeListener listener;
    public boolean enabled = true;

    public PasswordMask(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (enabled) {
            listener.afterTextChanged(s);
        }
    }
}
