package listeners;

import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * One click listener serving several roles; the role is chosen by kind. Kind 7 is the password
 * field's end icon: it switches the field between masked (target, a TransformationMethod) and
 * plain text, keeping the cursor where it was.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DispatchClickListener(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 7:
            default: {
                EditText editText = (EditText) this.arg;
                TransformationMethod mask = (TransformationMethod) this.target;
                int selection = editText.getSelectionEnd();
                if (editText.getTransformationMethod() == mask) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(mask);
                }
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
            }
        }
    }
}
