/*
 * Draws scrolling credits on a background thread, using the name list shared with the owning view.
 * While the volatile running flag is true, each loop locks the holder's canvas, draws one frame
 * and posts it. The names move up the surface, each one centred horizontally and faded by its
 * distance from the vertical middle. When a pass ends the names are reshuffled in place and
 * scrolling restarts from the bottom. The background and text colours are fixed at construction
 * from the night-mode flag.
 */
package app.ui3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import R4.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class CreditsAnimator extends Thread {
    public final SurfaceHolder holder;
    public final int greyLevel;
    /**
     * Written from the view's surface callbacks and read on every iteration of this thread;
     * volatile makes the stop request visible to the loop.
     */
    public volatile boolean running;
    public final CreditsView owner;
    public final int backgroundColor;

    public CreditsAnimator(final CreditsView owner, final SurfaceHolder holder, final boolean nightMode) {
        this.owner = owner;
        this.holder = holder;
        int backgroundColor;
        if (nightMode) {
            backgroundColor = -16777216;
        }
        else {
            backgroundColor = -1;
        }
        this.backgroundColor = backgroundColor;
        int greyLevel;
        if (nightMode) {
            greyLevel = 255;
        }
        else {
            greyLevel = 0;
        }
        this.greyLevel = greyLevel;
    }

    // Scrolls the shuffled names upwards, fading them out away from the vertical centre.
    @Override
    public final void run() {
        // Each line takes 1.5 times the 50-pixel text size, which is 75 pixels.
        final int lineHeight = (int)(50 * 1.5);
        final CreditsView owner = this.owner;
        final int nameCount = owner.names.size();
        final int height = this.holder.getSurfaceFrame().height();
        int i = 0;
        // Scroll span for one pass: all lines plus one extra line, plus the surface height. For
        // example, 10 names on a 1000-pixel surface give 11 × 75 + 1000 = 1825, which is about 913
        // frames at 2 pixels per frame.
        final int n = (nameCount + 1) * lineHeight + height;
        final int centerY = this.holder.getSurfaceFrame().centerY();
        final int centerX = this.holder.getSurfaceFrame().centerX();
        final Paint paint = new Paint();
        paint.setTextSize((float)50);
        paint.setAntiAlias(true);
        while (this.running) {
            Canvas canvas = null;
            try {
                final Canvas lockCanvas = this.holder.lockCanvas(null);
                canvas = lockCanvas;
                if (null == lockCanvas) {
                    continue;
                }
                Thread.sleep(10L);
                final List names = this.owner.names;
                // The offset starts at 0, so the first frame shuffles the names and sets the
                // offset to n; after that it drops by 2 per frame until it reaches 0 again.
                if (i <= 0) {
                    // The list comes from Arrays.asList, which has a fixed size but allows set,
                    // and set is all that shuffle needs.
                    Collections.shuffle((List<?>)names);
                    i = n;
                }
                else {
                    i -= 2;
                }
                canvas.drawColor(this.backgroundColor);
                int n3 = 0;
                for (int size = names.size(); n3 < size; ++n3) {
                    final String s = (String)names.get(n3);
                    final float measureText = paint.measureText(s);
                    // Baseline y for name n3, with the last name at i − 75 and each earlier name
                    // 75 higher. With 10 names, i = 1825 and n3 = 0, the baseline is −750 + 1825 =
                    // 1075, just below a 1000-pixel surface.
                    final float n4 = (float)(n3 - nameCount) * lineHeight + i;
                    final float n5 = centerX - measureText / 2;
                    float n6 = centerY - n4;
                    // The squared distance from the centre is taken as a fraction of centerY
                    // squared and capped at 1. Alpha is 255 × (1 − fraction), so a name at the
                    // centre is opaque, a name halfway to the edge gets 0.25 and alpha 191, and a
                    // name at the edge or beyond is invisible.
                    n6 = n6 * n6 / centerY / centerY;
                    if (n6 > 1.0f) {
                        n6 = 1.0f;
                    }
                    final int greyLevel = this.greyLevel;
                    paint.setARGB((int)(255.0 * (1.0 - n6)), greyLevel, greyLevel, greyLevel);
                    Intrinsics.c(s);
                    canvas.drawText(s, n5, n4, paint);
                }
            }
            catch (InterruptedException ex) {}
            finally {
                // The finally block posts the canvas even after an interrupted sleep, so the
                // holder is not left locked.
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
