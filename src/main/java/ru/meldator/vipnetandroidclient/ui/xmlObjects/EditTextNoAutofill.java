/*
 * An AppCompat edit text built from layout XML through its two-argument constructor that reports
 * no autofill type, so the autofill framework leaves it alone.
 */
package ru.meldator.vipnetandroidclient.ui.xmlObjects;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextNoAutofill extends AppCompatEditText {
    public EditTextNoAutofill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 0 == View.AUTOFILL_TYPE_NONE: keeps this field out of autofill
    @Override
    public int getAutofillType() {
        return 0;
    }

}
