/*
 * Stand-in: androidx.drawerlayout.widget.DrawerLayout.DrawerListener under the obfuscated name
 * c0.c_2; the app implements only onDrawerOpened, as a.
 */
package c0;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface c_2 extends DrawerLayout.DrawerListener {
    void a(View drawerView);

    @Override
    default void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    default void onDrawerClosed(View drawerView) {
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
