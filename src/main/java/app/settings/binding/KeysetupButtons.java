package app.settings.binding;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** The buttons and the message of the key setup choice screen (layout keysetup). */
public final class KeysetupButtons {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final TextView messageView;

    public KeysetupButtons(MaterialButton firstButton, MaterialButton secondButton, TextView messageView) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageView = messageView;
    }
}
