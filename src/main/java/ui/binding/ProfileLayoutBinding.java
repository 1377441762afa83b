package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of fragment_app_lock (app.lock.AppLockFragment, setting the PIN or password). The
 * text above the field (id error) is also read as mainText.
 */
public final class ProfileLayoutBinding {
    public final View root;
    public final MaterialButton saveButton;
    public final TextView error;
    public final TextView mainText;
    public final EditText passwordInput;
    public final TextView helperText;
    public final TextInputLayout passwordLayout;
    public final ConstraintLayout rootLayout;
    public final InsetsToolBar toolBar;
    public final TextView topTitle;

    public ProfileLayoutBinding(ConstraintLayout root, MaterialButton saveButton, TextView error, EditText passwordInput, TextView helperText, TextInputLayout passwordLayout, ConstraintLayout rootLayout, InsetsToolBar toolBar, TextView topTitle) {
        this.root = root;
        this.saveButton = saveButton;
        this.error = error;
        this.mainText = error;
        this.passwordInput = passwordInput;
        this.helperText = helperText;
        this.passwordLayout = passwordLayout;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.topTitle = topTitle;
    }
}
