/*
 * Holds a list row's title, icon and progress bar in public fields that the constructor leaves
 * unset.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import u0.e0_2;

public final class CheckViewHolder extends e0_2 {
    public TextView title;
    public ImageView icon;
    public ProgressBar progressBar;

    public CheckViewHolder(View view) {
        super(view);
    }
}
