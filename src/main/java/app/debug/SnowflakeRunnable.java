package app.debug;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import ru.meldator.vipnetandroidclient.R;

/**
 * Shows one flake and lets it fall, on the UI thread: it appears above the layout at the given
 * left position and opacity, falls down over duration ms while turning (operator gives the turn
 * and its direction), and is removed, from the layout and from the list, once it has landed.
 */
public final class SnowflakeRunnable implements Runnable {
    public final Snowflake snowflake;
    public final LinearLayout.LayoutParams layoutParams;
    public final int size;
    public final int left;
    public final int opacity;
    public final int topStart;
    public final int topSpeed;
    public final int operator;
    public final int duration;
    public final List<Snowflake> list;

    public SnowflakeRunnable(Snowflake snowflake, LinearLayout.LayoutParams layoutParams, int size, int left, int opacity,
            int topStart, int topSpeed, int operator, int duration, List<Snowflake> list) {
        this.snowflake = snowflake;
        this.layoutParams = layoutParams;
        this.size = size;
        this.left = left;
        this.opacity = opacity;
        this.topStart = topStart;
        this.topSpeed = topSpeed;
        this.operator = operator;
        this.duration = duration;
        this.list = list;
    }

    @Override
    public void run() {
        final ImageView image = this.snowflake.image;
        image.setImageResource(R.drawable.snowflake);
        image.setImageAlpha(this.opacity);
        image.setX(this.left);
        image.setY(-this.size);
        this.snowflake.layout.addView(image, this.layoutParams);
        image.animate()
                .translationYBy(this.topSpeed)
                .rotationBy(this.operator)
                .setDuration(this.duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        snowflake.layout.removeView(image);
                        list.remove(snowflake);
                    }
                })
                .start();
    }
}
