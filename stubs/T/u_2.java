/* Stand-in: AccessibilityNodeInfoCompat.Api34Impl (core) under the obfuscated name T.u_2. */
package T;

import android.view.accessibility.AccessibilityNodeInfo;

public final class u_2 {
    private u_2() {
    }

    /** The framework's scroll-in-direction action (API 34). */
    public static AccessibilityNodeInfo.AccessibilityAction a() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
