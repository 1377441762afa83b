package binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of fragment_enter_password (BasePasswordFragment and its subclasses). The confirm
 * button is also read as continueButton and button, the field as passwordInput.
 */
public final class EntryLoader {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final MaterialButton confirmButton;
    public final MaterialButton continueButton;
    public final MaterialButton button;
    public final EditText passwordEditText;
    public final EditText passwordInput;
    public final TextInputLayout passwordInputLayout;
    public final InsetsToolBar toolbar;
    public final TextView topHint;

    public EntryLoader(ConstraintLayout root, ConstraintLayout contentLayout, MaterialButton confirmButton, EditText passwordEditText, TextInputLayout passwordInputLayout, InsetsToolBar toolbar, TextView topHint) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.continueButton = confirmButton;
        this.button = confirmButton;
        this.passwordEditText = passwordEditText;
        this.passwordInput = passwordEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.toolbar = toolbar;
        this.topHint = topHint;
    }
}
