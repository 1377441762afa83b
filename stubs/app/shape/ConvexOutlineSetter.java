/* Stand-in: forwards app.shape.ConvexOutlineSetter to android.graphics.Outline.setConvexPath (platform). */
package app.shape;

import android.graphics.Outline;
import android.graphics.Path;

public final class ConvexOutlineSetter {
    private ConvexOutlineSetter() {
    }

    @SuppressWarnings("deprecation")
    public static void setConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
