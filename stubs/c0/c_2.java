/*
 * Stand-in: androidx.drawerlayout.widget.DrawerLayout.DrawerListener under the obfuscated name
 * c0.c_2; the app implements onDrawerOpened, as a, and onDrawerClosed, as b.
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

    /** onDrawerClosed(drawerView) */
    default void b(View drawerView) {
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        b(drawerView);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
