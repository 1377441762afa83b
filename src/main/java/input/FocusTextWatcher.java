package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The phone field's watcher on the registration screen: the number is written in international
 * form, so the field holds a leading "+" while it has focus and keeps only digits after it; a field
 * left with the bare "+" is emptied.
 */
public final class FocusTextWatcher implements TextWatcher, View.OnFocusChangeListener {
    private final EditText field;
    private boolean editing;

    public FocusTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        String text = digits.isEmpty() && !field.hasFocus() ? "" : "+" + digits;
        if (!text.equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), text);
            editing = false;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && field.length() == 0) {
            field.setText("+");
            field.setSelection(1);
        } else if (!hasFocus && "+".contentEquals(field.getText())) {
            field.setText("");
        }
    }
}
