/*
 * Static wrappers around the class-typed Bundle.getParcelable and two AccessibilityNodeInfo
 * getters.
 */
package compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.activityresult.ActivityResultHolder;

public abstract class NodeInfoCompat {
    /**
     * The typed overload returns null when the key is missing or its value is not an
     * ActivityResultHolder.
     */
    public static Object getParcelable(String key, Bundle instance) {
        return instance.getParcelable(key, ActivityResultHolder.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
}
