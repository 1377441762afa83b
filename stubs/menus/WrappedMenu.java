// Stand-in: the obfuscated menus.WrappedMenu for appcompat's framework wrapper of a support menu
// (MenuWrapperICS, appcompat).
package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

public final class WrappedMenu extends MenuWrapperICS {
    public WrappedMenu(Context context, MenuNode menu) {
        super(context, menu);
    }
}
