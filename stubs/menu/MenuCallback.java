/*
 * Stand-in: appcompat's MenuPresenter.Callback (androidx.appcompat.view.menu, library-internal)
 * under the half-renamed name menu.MenuCallback, with the menu as menus.MenuNode: onCloseMenu, and
 * onMenuOpened (= onOpenSubMenu).
 */
package menu;

import menus.MenuNode;

public interface MenuCallback {
    void onCloseMenu(MenuNode menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuNode menu);
}
