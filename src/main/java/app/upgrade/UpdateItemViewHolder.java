/*
 * View holder for one list item. The constructor leaves primaryText and secondaryText null until
 * something assigns them.
 */
package app.upgrade;

import android.view.View;

import android.widget.TextView;

import u0.e0_2;

public final class UpdateItemViewHolder extends e0_2 {
    public TextView primaryText;
    public TextView secondaryText;

    public UpdateItemViewHolder(View view) {
        super(view);
    }
}
