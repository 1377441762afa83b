package app.network.traffic;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.view.corner.CornerTypes;

public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final int cornerMode;
    public final float cornerRadius;

    public RoundedOutlineProvider(int cornerMode, float cornerRadius) {
        this.cornerMode = cornerMode;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // A null outline leaves nothing to set.
        if (outline == null) {
            return;
        }
        int right = view.getWidth();
        int top = 0;
        int bottom = view.getHeight();
        int roundCornerType = CornerTypes.typeOf(cornerMode);
        int left = 0;
        // Type 0 pushes the right edge past the view so only the left corners look rounded. Type 1
        // pushes the left edge past the view so only the right corners look rounded. Other types
        // round all corners.
        if (roundCornerType != 0) {
            if (roundCornerType == 1) {
                left = 0 - ((int) cornerRadius);
            }
        } else {
            right = (int) (right + cornerRadius);
        }
        outline.setRoundRect(left, top, right, bottom, cornerRadius);
    }
}
