package app.textinput;

import android.text.TextWatcher;

/** A text watcher that only cares about the text after each change. */
public interface TextChangeListener extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
