/*
 * Answers accessibility-node queries by delegating to the MultiRoleHolder a. Node creation and
 * focus lookup go through a.n and a.p and unwrap the returned e_2, while actions go to a.y.
 * Extra-data and text-search requests only dereference a.
 */
package U;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.util3.MultiRoleHolder;

import java.util.List;

public final class f_2 extends AccessibilityNodeProvider {
    public final MultiRoleHolder a;

    public f_2(MultiRoleHolder a) {
        this.a = a;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.a.getClass();
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        e_2 node = this.a.n(i);
        // A null e_2 from a.n is passed through as null, so no node is reported for that id.
        if (node == null) {
            return null;
        }
        return node.a;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        this.a.getClass();
        // Text search always returns null rather than a list.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        e_2 node = this.a.p(i);
        if (node == null) {
            return null;
        }
        return node.a;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.a.y(i, i2, bundle);
    }
}
