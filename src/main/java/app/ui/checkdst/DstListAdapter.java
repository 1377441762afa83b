/*
 * Feeds the RecyclerView of found dst files from a list of DstListItem rows. Each row's DstStatus
 * ordinal is its view type, and each status has its own holder class. Binding also drives the lazy
 * check: if a recycled holder's previous entry is still waiting, it is taken out of the queue. An
 * unchecked entry that comes into view is handed to SearchViewModel.checkQueue, so checks happen
 * only for rows that reach the screen.
 */
package app.ui.checkdst;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;

// адаптер списка найденных dst
public final class DstListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final Logger log = LoggerFactory.getLogger(DstListAdapter.class);

    public final SearchDstActivity activity;
    /**
     * Kept by reference, not copied, so getItemCount and binding read whatever the caller's list
     * later holds.
     */
    public List<DstListItem> items;
    
    
    public DstListAdapter(SearchDstActivity context, List list) { 

        this.activity = context;
        this.items = list;
    }


    @Override
    public final void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
    }
    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder
        onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        RecyclerView.ViewHolder holder;
        final var view = LayoutInflater.from(viewGroup.getContext());
        // viewType is the ordinal returned by getItemViewType, turned back into a status here; for
        // example, 2 selects OK and 3 selects ERROR.
        switch (DstListItem.statuses[viewType])
        {
            case OK:
                holder = new DstDetailViewHolder(
                        view.inflate( R.layout.list_item_dst_success, viewGroup,false));

                holder.itemView.setOnClickListener(new DstClickListener(activity, 0));
                break;

            // CHECKING and NEW rows both use the name-only holder and are told apart by its mode,
            // 0 or 1.
            case CHECKING:
                holder = new SimpleDstViewHolder(
                                view.inflate( R.layout.list_item_dst_checking, viewGroup, false)
                                , 0);

                holder.itemView.setOnClickListener(new DstClickListener(activity, 0));
                break;

            case NEW:
                holder = new SimpleDstViewHolder(
                                view.inflate( R.layout.list_item_dst_new, viewGroup, false)
                                , 1);
                holder.itemView.setOnClickListener(new DstClickListener(activity, 0));
                break;
                        
            // ERROR rows inflate their own details layout and use click mode 1, which calls
            // onBadDstSelected.
            case ERROR:
                holder = new DstResultViewHolder( this, viewGroup);
                holder.itemView.setOnClickListener(new DstClickListener(activity, 1));
                break;

            default:
                holder = null;
        }
        return holder;
    }

    

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        log.debug("bind {} → {}", position, ((DstListItem) items.get(position)).first.toString());


        final DstViewHolder vh = (DstViewHolder) holder;
        final DstListItem item = (DstListItem) items.get(position);

        // A recycled holder still points at the entry it showed last. If that entry has no result
        // yet and is QUEUED, it drops back to PENDING; a CHECKING entry keeps its state.
        final CheckDstEntry preEntry = vh.entry;
        if(preEntry != null) {
            if(preEntry.checkInfo == null) {
                log.debug("interrupt {}", preEntry.toString());
                if(preEntry.state==2/*QUEUED*/)
                    preEntry.state=1/*PENDING*/;
            }
        }

        vh.entry = (CheckDstEntry) item.first;

        log.trace("dst bind {}", item.toString());

        // dst ещё не проверен — ставим в очередь проверки
        if(vh.entry.checkInfo == null) {
            log.debug("dst check required for {}", vh.entry.toString());
            if(vh.entry.state==1/*PENDING*/)
                vh.entry.state=2/*QUEUED*/;
            // accept is called for each entry without a result, whatever that entry's state is.
            SearchViewModel.checkQueue.accept(vh.entry);
        } else {
            log.debug("dst check NOT required for {}", vh.entry.toString());
        }

        // checkInfo may be null here, but an ERROR holder always gets a non-null value because
        // fromEntry chooses ERROR only when checkInfo is set.
        vh.bindInfo(vh.entry.checkInfo);
    }


    @Override
    public final int getItemViewType(int position)
    {
        // тип элемента определяется состоянием проверки
        var details = (DstListItem) items.get(position);
        var state = (DstStatus) details.second;
        return state.ordinal(); // не меняйте элементы — не надо будет переделывать и это!
    }


    @Override
    public final int getItemCount() {

        return items.size();
    }
}
