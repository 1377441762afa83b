/* Stand-in: forwards app.shape.OutlinePathSetter to android.graphics.Outline.setPath (platform, API 30). */
package app.shape;

import android.graphics.Outline;
import android.graphics.Path;

public final class OutlinePathSetter {
    private OutlinePathSetter() {
    }

    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
