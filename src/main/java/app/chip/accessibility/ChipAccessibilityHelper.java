/*
 * Exposes a chip to accessibility services as virtual views: id 0 for the chip body and id 1 for
 * its close icon. The host view handed to the base class is chip2, while all state is read from
 * chip.
 */
package app.chip.accessibility;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.AccessibilityActionCompat;
import app.accessibility.NodeInfoCompat;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import ru.meldator.vipnetandroidclient.R;

import touchhelper.TouchExplorationHelper;

public final class ChipAccessibilityHelper extends TouchExplorationHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override // touchhelper.TouchExplorationHelper
    public final void getVisibleVirtualViewIds(ArrayList arrayList) {
        // Id 0 is listed on every call; id 1 is listed only when chip.c() holds, the chip drawable
        // exists with its close icon visible, and chip.i is non-null.
        arrayList.add(0);
        Rect rect = Chip.x;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipContentDrawable chipDrawable = chip.f;
            if (chipDrawable != null && chipDrawable.closeIconVisible && chip.i != null) {
                arrayList.add(1);
            }
        }
    }

    @Override // touchhelper.TouchExplorationHelper
    public final void onPopulateNodeForVirtualView(int i2, NodeInfoCompat node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Every id other than 1 gets an empty description and the Chip.x bounds.
        if (i2 != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.x);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        // An explicit close-icon description wins. Otherwise the string resource is formatted with
        // the chip text, using an empty text in place of a null or empty one, and the result is
        // trimmed.
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            Context context = chip.getContext();
            int i3 = R.string.mtrl_chip_close_icon_content_description;
            Object[] objArr = new Object[1];
            objArr[0] = text;
            accessibilityNodeInfo.setContentDescription(context.getString(i3, objArr).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        node.addAction(AccessibilityActionCompat.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
