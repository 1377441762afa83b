/*
 * Row holder for the error list; both text views start null and are set by
 * MultiTypeAdapter.onCreateViewHolder.
 */
package app.keysetup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;

    public ResultViewHolder(View view) {
        super(view);
    }
}
