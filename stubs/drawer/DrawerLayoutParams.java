/*
 * Stand-in: drawerlayout's DrawerLayout.LayoutParams (drawerlayout 1.1.1) under the half-renamed
 * name drawer.DrawerLayoutParams, with its peeking flag (package-private in the library) as a field.
 */
package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean isPeeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
