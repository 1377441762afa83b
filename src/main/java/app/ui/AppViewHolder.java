package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the apps list (block_app_item): the app's icon and the switch that carries its label.
 * MultiTypeAdapter sets both views after creating the holder.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public Switch toggle;

    public AppViewHolder(View itemView) {
        super(itemView);
    }
}
