// Stand-in: the actions of androidx.core's AccessibilityNodeInfoCompat.AccessibilityActionCompat
// (core) under the name app.accessibility.AccessibilityActionCompat.
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityActionCompat {
    public static final AccessibilityNodeInfoCompat.AccessibilityActionCompat CLICK =
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK;

    private AccessibilityActionCompat() {
    }
}
