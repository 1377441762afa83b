package app.debug;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One flake of the navigation drawer's winter snowfall (app.ui.nav.SnowfallCoroutine): where it
 * falls, its view and the list of the flakes now falling, which it leaves when it has landed.
 */
public final class Snowflake {
    public Activity activity;
    public Context context;
    /** The layout the flake falls over. */
    public ViewGroup layout;
    /** The flakes now falling (the activity's list). */
    public List<Snowflake> list;
    /** Falling speed: the distance it covers in its fall, in pixels. */
    public int speed;
    public ImageView image;
}
