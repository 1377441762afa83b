/*
 * Base class for every row holder. It caches the name, path and icon views, and bindCommon fills
 * them from entry with the file name, the path below the root folder for its type, and a fixed key
 * icon. entry must be set before bindCommon or bindInfo runs; DstListAdapter assigns it first.
 */
package app.ui.checkdst;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroidclient.R;

// базовый класс для всех (три типа) элементов списка.
public abstract class DstViewHolder extends RecyclerView.ViewHolder
{
    public CheckDstEntry entry; 

    public final TextView nameView;
    public final TextView dateView;
    public final ImageView iconView;
    
    public DstViewHolder(@NonNull View view) 
    {
        super(view);
        nameView = view.findViewById(R.id.text);
        dateView = view.findViewById(R.id.clue);
        iconView = view.findViewById(R.id.icon);
    }

    public final void bindCommon() {
        
        this.nameView.setText( entry.fileName );
        this.dateView.setText( entry.parentPath );
        this.iconView.setImageResource(R.drawable.ic_key_file);
    }
    
    public abstract void bindInfo(@Nullable CheckDstInfo info);

}
