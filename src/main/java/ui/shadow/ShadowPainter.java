/*
 * Holds paints, a path, three colour values and static colour and stop arrays. The constructor
 * only configures the paints and draws nothing.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.graphics.ColorUtils;

public final class ShadowPainter{

    public final Path path = new Path();
    public static final int[] spotColors;
    public static final int[] shadowColors;
    public static final float[] shadowStops;
    public static final float[] spotStops;
    public final Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint ambientBlurPaint;
    public final Paint spotPaint;
    /**
     * Each of these keeps the base colour's RGB and sets its alpha to 68, 20 and 0 out of 255.
     * Field initialisers run before the constructor body, so ambientPaint receives the 68 value.
     */
    public int ambientAlpha = ColorUtils.setAlphaComponent(-16777216, 68);
    public int penumbraAlpha = ColorUtils.setAlphaComponent(-16777216, 20);
    public int umbraAlpha = ColorUtils.setAlphaComponent(-16777216, 0);

    public ShadowPainter() {
        this.ambientPaint.setColor(this.ambientAlpha);
        this.clearPaint.setColor(0);

        this.ambientBlurPaint = new Paint(Paint.DITHER_FLAG);
        this.ambientBlurPaint.setStyle(Paint.Style.FILL);

        // Copies the dither flag and fill style just set on ambientBlurPaint, so that paint must
        // be configured first.
        this.spotPaint = new Paint(ambientBlurPaint);
    }


    static {
        // The colour arrays start zero-filled. Their lengths, 4 and 3, match spotStops and
        // shadowStops.
        spotColors = new int[4];
        shadowColors = new int[3];

        shadowStops = new float[]{0.0f, 0.5f, 1.0f};
        spotStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }
}
