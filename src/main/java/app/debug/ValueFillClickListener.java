/*
 * Puts a preset integer into a dialog's edit text as decimal text when the side button is clicked,
 * replacing whatever was typed. For example, a value of 1024 sets the field to "1024".
 */
package app.debug;

import android.view.View;
import android.widget.EditText;

import app.policy2.TaggedDelegate;

public final class ValueFillClickListener
    implements View.OnClickListener
{
    public final TaggedDelegate target;
    public final int value;

    public ValueFillClickListener(
        TaggedDelegate payload,
        int value
    ) {
        this.target = payload;
        this.value = value;
    }

    @Override
    public final void onClick(View view)
    {
        ((EditText) target.payload).setText(String.valueOf(value));
    }
}
