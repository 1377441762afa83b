/*
 * Stand-in: forwards the obfuscated name T.L_2 to androidx.core.view.ViewCompat (core). The field
 * a stands for ViewCompat's own (private) view property map, which the app only reads. The
 * accessibility action of k is the app's own U.d_2, handed on as a real AccessibilityActionCompat.
 */
package T;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.WeakHashMap;

public final class L_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private L_2() {
    }

    /** removeAccessibilityAction. */
    public static void j(View view, int actionId) {
        ViewCompat.removeAccessibilityAction(view, actionId);
    }

    /** Tells accessibility services that the view's state changed (change type as given). */
    public static void h(View view, int changeType) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService("accessibility");
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            try {
                parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
            } catch (AbstractMethodError e) {
                // a parent that does not implement it is skipped, as ViewCompat does
            }
        } else {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
        }
    }

    /** replaceAccessibilityAction. */
    public static void k(View view, U.d_2 action, CharSequence label, U.n_2 command) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat real =
                new AccessibilityNodeInfoCompat.AccessibilityActionCompat(action.a(), label);
        ViewCompat.replaceAccessibilityAction(view, real, label,
                command == null ? null : (v, arguments) -> command.d(v));
    }

    /** replaceAccessibilityAction with a command of the real type. */
    public static void k(View view, U.d_2 action, CharSequence label, androidx.core.view.accessibility.AccessibilityViewCommand command) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat real =
                new AccessibilityNodeInfoCompat.AccessibilityActionCompat(action.a(), label);
        ViewCompat.replaceAccessibilityAction(view, real, label, command);
    }

    /** performReceiveContent. */
    public static ContentInfoCompat i(View view, f_2 payload) {
        return ViewCompat.performReceiveContent(view, payload.a);
    }
}
