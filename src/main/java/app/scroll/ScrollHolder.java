package app.scroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list while a touch rests near its edge: a DispatchRunnable of kind 6, posted on the
 * listener view each frame while animating, moves position by the scroller's speed. check() tells
 * whether the list can still scroll that way.
 */
public abstract class ScrollHolder {
    public final View listener;
    public final ListView position;
    public final Scroller scroller = new Scroller();
    public boolean animating;
    public boolean startNow;
    public boolean controller;

    protected ScrollHolder(View listener, ListView position) {
        this.listener = listener;
        this.position = position;
    }

    public abstract boolean check();

    /**
     * The speed ramp: valueAt rises from 0 to 0.5 over rampUpDuration after startTime and, once
     * stopTime is set, goes on to 1 over rampDownDuration.
     */
    public static final class Scroller {
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1L;
        public long deltaTime;
        public float stopValue;
        public int rampUpDuration;
        public int rampDownDuration;
        public float velocityY;

        public float valueAt(long currentTime) {
            if (currentTime < startTime) {
                return 0.0f;
            }
            if (stopTime < 0L || currentTime < stopTime) {
                return 0.5f * constrain((currentTime - startTime) / (float) rampUpDuration);
            }
            return (1.0f - stopValue) + stopValue * constrain((currentTime - stopTime) / (float) rampDownDuration);
        }

        private static float constrain(float value) {
            return value < 0.0f ? 0.0f : Math.min(value, 1.0f);
        }
    }
}
