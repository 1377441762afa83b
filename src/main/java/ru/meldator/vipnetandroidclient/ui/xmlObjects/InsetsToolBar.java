/*
 * A toolbar inflated from XML that, on construction, passes itself to InsetsUtils.applyInsets with
 * fixed flags and the value 8.
 */
package ru.meldator.vipnetandroidclient.ui.xmlObjects;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import insets.InsetsUtils;

public final class InsetsToolBar extends Toolbar {
    public InsetsToolBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        InsetsUtils.applyInsets(this, true, true, true, false, 8);
    }
}
