/* Stand-in: forwards app.shape.ShapeModel.builder to com.google.android.material.shape.ShapeAppearanceModel (material). */
package app.shape;

import android.content.Context;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeModel {
    private ShapeModel() {
    }

    /** The shape of the styles, its corners defaulting to the given size. */
    public static ShapeAppearanceModel.Builder builder(Context context, int shapeAppearanceResId,
                                                      int shapeAppearanceOverlayResId, CornerSize defaultCornerSize) {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId);
        if (defaultCornerSize.getCornerSize(new android.graphics.RectF()) != 0f) {
            builder.setAllCornerSizes(defaultCornerSize);
        }
        return builder;
    }
}
