// Stand-in: obfuscated name of androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
// (appcompat 1.3.1); the app implements its real onMenuItemClick.
package androidx.appcompat.widget;

public interface v1_2 extends Toolbar.OnMenuItemClickListener {
}
