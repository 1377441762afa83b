/* Stand-in: app.shape.FixedCorner, a corner size of fixed pixels (material's AbsoluteCornerSize, which is final). */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

public final class FixedCorner implements CornerSize {
    public final float size;

    public FixedCorner(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
