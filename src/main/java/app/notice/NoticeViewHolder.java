/*
 * Holds the message text, icon and action button of one notice row. The fields start null, and
 * NoticeAdapter.onCreateViewHolder fills them right after construction.
 */
package app.notice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public TextView messageView;
    public ImageView iconView;
    public Button actionButton;

    public NoticeViewHolder(View itemView) {
        super(itemView);
    }
}
