// Stand-in: androidx.core's AccessibilityNodeInfoCompat (core) under the name
// app.accessibility.NodeInfoCompat, with the wrapped node as the field info.
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfoCompat extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    @SuppressWarnings("deprecation")
    public NodeInfoCompat(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
    }
}
