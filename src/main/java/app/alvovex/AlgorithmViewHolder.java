package app.alvovex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.meldator.vipnetandroidclient.R;

/**
 * Holder of an ALG row: kind 0 is an entry row (name and value), any other kind a header row
 * (its text only).
 */
public final class AlgorithmViewHolder extends RecyclerView.ViewHolder {
    public final int kind;
    public TextView nameView;
    public TextView valueView;
    public TextView textView;

    public AlgorithmViewHolder(View itemView, int kind) {
        super(itemView);
        this.kind = kind;
        if (kind == 0) {
            nameView = itemView.findViewById(R.id.alg_name);
            valueView = itemView.findViewById(R.id.alg_value);
        } else {
            textView = itemView.findViewById(R.id.alg_header);
        }
    }
}
