/*
 * Pairs a CheckDstEntry (first) with the DstStatus that fromEntry derives from it. The status is
 * fixed when the item is created, so a state change needs a new item.
 */
package app.ui.checkdst;

import androidx.core.util.Pair;

public final class DstListItem extends Pair
{
    // ordinal -> value
    public final static DstStatus[] statuses = DstStatus.values();

    public static DstListItem fromEntry(CheckDstEntry entry)
    {
        // A running check takes precedence over any earlier result, so an entry that is being
        // re-checked shows as CHECKING.
        if(entry.state == 3/*CHECKING*/)
            return new DstListItem(entry, DstStatus.CHECKING);

        var info = entry.checkInfo;
        if(info == null) {
            return new DstListItem(entry, DstStatus.NEW);

        } else if(info.getResult()==0) {
            return new DstListItem(entry, DstStatus.OK);
        }
        else {
            // результат указывает на ошибку проверки
            return new DstListItem(entry, DstStatus.ERROR);
        }
    }



    @Override
    public String toString() {
        return ((DstStatus) second).name() +"->"+ ((CheckDstEntry) first).toString();
    }


    public DstListItem(Object first, Object second) {
        super(first, second);
    }
}
