/*
 * Shows a dialog for editing one integer. The dialog layout is inflated, its text field is
 * pre-filled with currentValue, and a side button puts fillValue into the field through
 * ValueFillClickListener. OK hands the text to ValueConfirmListener kind 0, which parses it and
 * calls onConfirm, while Cancel has no listener and just closes the dialog.
 */
package app.debug;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.jvm.functions.Function1;
import app.policy2.TaggedDelegate;
import ru.meldator.vipnetandroidclient.R;

public class NumericInputFragment extends h0.y_2
{
    public final Logger logger = LoggerFactory.getLogger(NumericInputFragment.class);

    public final void showNumericInputDialog(
        int currentValue,
        int fillValue,
        int titleResId,
        Function1 onConfirm
    )
    {
        View inflate = n().inflate(R.layout.debug_numeric_input_dialog, (ViewGroup) null, false);
        // i tracks the id being looked up, so the exception below names whichever view was
        // missing.
        int i = R.id.edit_text;
        EditText editText = (EditText) F5.a_2.i(inflate, R.id.edit_text);
        if (editText != null) {
            i = R.id.right_action_button;
            ImageView imageView = (ImageView) F5.a_2.i(inflate, R.id.right_action_button);
            if (imageView != null) {
                FrameLayout dialogView = (FrameLayout) inflate;
                // One holder shares the root, field and button between both listeners, so the fill
                // button and OK act on the same EditText.
                TaggedDelegate dialogBinding = new TaggedDelegate(dialogView, editText, imageView);
                editText.setText(String.valueOf(currentValue));
                imageView.setOnClickListener(new ValueFillClickListener(dialogBinding, fillValue));
                B1.y_2 builder = new B1.y_2(W());
                builder.i(titleResId);
                ((k.b) builder.c).p = dialogView;
                builder.g(R.string.cancel, null);
                builder.h(R.string.dialog_ok, new ValueConfirmListener(onConfirm, dialogBinding, this));
                builder.a().show();
                return;
            }
        }
        // Reached only when the edit text or the action button is absent from the inflated layout.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
