/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction with its id, an optional n_2 and an
 * optional argument class, and predefines wrappers in the static block. Id-only entries leave the
 * action null, so the full constructor builds one from the id. Framework-constant entries pass the
 * platform object, or null below their SDK threshold so the same fallback applies. Equality and
 * hashing use only the wrapped action, and toString names it through e_2.d or its label.
 */
package U;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class d_2 {
    public static final d_2 e = new d_2(1);
    public static final d_2 f = new d_2(2);
    public static final d_2 g;
    public static final d_2 h;
    public static final d_2 i;
    public static final d_2 j;
    public static final d_2 k;
    public static final d_2 l;
    public static final d_2 m;
    public static final d_2 n;
    public final int b;
    /**
     * Optional n_2 from the full constructor; every entry built in this class passes null.
     */
    public final n_2 d;
    /**
     * Never null after construction: it holds either the supplied action or one built from the id
     * and label.
     */
    public final Object a;
    /**
     * Argument class given per entry, such as g_2 for ids 256 and 512; it is null for most
     * entries.
     */
    public final Class c;

    static {
        // Together with e and f, the ids 1 through 2097152 are the powers of two from 2^0 to 2^21,
        // one per entry, so none of them repeat.
        new d_2(4);
        new d_2(8);
        g = new d_2(16);
        new d_2(32);
        new d_2(64);
        new d_2(128);
        new d_2(g_2.class, 256);
        new d_2(g_2.class, 512);
        new d_2(h_2.class, 1024);
        new d_2(h_2.class, 2048);
        h = new d_2(4096);
        i = new d_2(8192);
        new d_2(16384);
        new d_2(32768);
        new d_2(65536);
        new d_2(l.class, 131072);
        j = new d_2(262144);
        k = new d_2(524288);
        l = new d_2(1048576);
        new d_2(m.class, 2097152);
        // Read once so every version-gated entry below tests the same level.
        int sdkInt = Build.VERSION.SDK_INT;
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, j_2.class);
        m = new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        n = new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = null;
        // Below API 29 the ternary yields null, so the constructor builds
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null) instead; from 29 on
        // the framework constant is reused. The other gated entries below follow this pattern with
        // their own thresholds.
        new d_2(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new d_2(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new d_2(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new d_2(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, k_2.class);
        new d_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, null, i.class);
        new d_2(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new d_2(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new d_2(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new d_2(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new d_2(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new d_2(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new d_2(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new d_2(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // ACTION_SCROLL_IN_DIRECTION is read only on API 34 and later.
        new d_2(sdkInt >= 34 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : accessibilityAction, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Id-only form: no label, n_2 or argument class.
     */
    public d_2(int id) {
        this(null, id, null, null, null);
    }

    public d_2(Class argumentClass, int id) {
        this(null, id, null, null, argumentClass);
    }

    public d_2(Object action, int id, String label, n_2 command, Class argumentClass) {
        this.b = id;
        this.d = command;
        // Building from id and label when no action is supplied keeps a non-null, which a(),
        // equals, hashCode and toString rely on.
        if (action == null) {
            this.a = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.a = action;
        }
        this.c = argumentClass;
    }

    /**
     * Reads the id from the wrapped action, not from b; a must hold an AccessibilityAction or the
     * cast throws ClassCastException.
     */
    public final int a() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.a).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof d_2)) {
            return false;
        }
        // Only the wrapped actions are compared, so b, d and c are ignored: wrappers around equal
        // AccessibilityAction objects are equal even if their argument classes differ.
        Object otherAction = ((d_2) obj).a;
        Object action = this.a;
        if (action == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!action.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object action = this.a;
        if (action != null) {
            return action.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // The result of e_2.d is kept unless it equals ACTION_UNKNOWN and the action has a
        // non-null label. An unrecognised id labelled Archive thus prints
        // AccessibilityActionCompat: Archive, while one without a label prints ACTION_UNKNOWN.
        String name = e_2.d(this.b);
        if (name.equals("ACTION_UNKNOWN")) {
            Object action = this.a;
            if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
            }
        }
        sb.append(name);
        return sb.toString();
    }
}
