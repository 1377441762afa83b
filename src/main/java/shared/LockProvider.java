package shared;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.ui.checkdst.DstListItem;

/**
 * The diff callback of the key file search list (kind 5: DstListItem lists): an item is the same
 * when it shows the same key file entry, and its content is the same when the entry's check status
 * is the same too.
 */
public final class LockProvider extends DiffUtil.Callback {
    public final List oldList;
    public final int kind;
    public final List newList;

    public LockProvider(List oldList, int kind, List newList) {
        this.oldList = oldList;
        this.kind = kind;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /** Whether the old item at oldPosition and the new one at newPosition show the same entry. */
    public boolean i(int oldPosition, int newPosition) {
        // The entries are compared by identity: an entry object stands for one key file.
        return ((DstListItem) oldList.get(oldPosition)).first == ((DstListItem) newList.get(newPosition)).first;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return i(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
