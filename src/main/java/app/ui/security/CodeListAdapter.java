package app.ui.security;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.policy2.TaggedDelegate;

import auth.ui.AuthType;

import java.util.List;

/**
 * The rows of the second-factor type list (CodeListDialog): each type's name, or its API name when
 * it has no text. A click hands the type to the callback's fragment and closes the dialog
 * (ActionClickListener 0).
 */
public final class CodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AuthType> codes;
    public final TaggedDelegate callback;
    /** The dialog showing the list; null until the dialog is made. */
    public Dialog dialog;

    public CodeListAdapter(List<AuthType> codes, TaggedDelegate callback) {
        this.codes = codes;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuthType code = codes.get(position);
        TextView text = (TextView) holder.itemView;
        if (code.typeCode.textResId != -1) {
            text.setText(code.typeCode.textResId);
        } else {
            text.setText(code.apiName);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(this, 0, code));
    }
}
