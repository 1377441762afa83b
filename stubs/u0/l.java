/*
 * Stand-in: DiffUtil.DiffResult (recyclerview; its constructor is not public) under the obfuscated
 * name u0.l, built from the diagonals the app computed, detecting moves. a/b = the status of each
 * old/new item (the matching position shifted left by 4, ored with 1 = unchanged, 2 = changed,
 * 4 = moved and changed, 8 = moved unchanged), d/e = old/new list size. a(updates, position,
 * removal) takes the postponed update for a position out of the list and shifts the rest.
 */
package u0;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class l {
    private static final int NOT_CHANGED = 1;
    private static final int CHANGED = 2;
    private static final int MOVED_CHANGED = 4;
    private static final int MOVED_NOT_CHANGED = 8;
    private static final int OFFSET = 4;

    public final int[] a;
    public final int[] b;
    public final List<k_2> c;
    public final int d;
    public final int e;
    private final DiffUtil.Callback callback;

    public l(DiffUtil.Callback callback, List<k_2> diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
        this.c = diagonals;
        this.a = oldItemStatuses;
        this.b = newItemStatuses;
        java.util.Arrays.fill(a, 0);
        java.util.Arrays.fill(b, 0);
        this.callback = callback;
        this.d = callback.getOldListSize();
        this.e = callback.getNewListSize();
        k_2 first = diagonals.isEmpty() ? null : diagonals.get(0);
        if (first == null || first.a != 0 || first.b != 0) {
            diagonals.add(0, new k_2(0, 0, 0));
        }
        diagonals.add(new k_2(d, e, 0));
        for (k_2 diagonal : diagonals) {
            for (int offset = 0; offset < diagonal.c; offset++) {
                int posX = diagonal.a + offset;
                int posY = diagonal.b + offset;
                int flag = callback.areContentsTheSame(posX, posY) ? NOT_CHANGED : CHANGED;
                a[posX] = (posY << OFFSET) | flag;
                b[posY] = (posX << OFFSET) | flag;
            }
        }
        int posX = 0;
        for (k_2 diagonal : diagonals) {
            while (posX < diagonal.a) {
                if (a[posX] == 0) {
                    findMatchingAddition(posX);
                }
                posX++;
            }
            posX = diagonal.a + diagonal.c;
        }
    }

    private void findMatchingAddition(int posX) {
        int posY = 0;
        for (k_2 diagonal : c) {
            while (posY < diagonal.b) {
                if (b[posY] == 0 && callback.areItemsTheSame(posX, posY)) {
                    int flag = callback.areContentsTheSame(posX, posY) ? MOVED_NOT_CHANGED : MOVED_CHANGED;
                    a[posX] = (posY << OFFSET) | flag;
                    b[posY] = (posX << OFFSET) | flag;
                    return;
                }
                posY++;
            }
            posY = diagonal.b + diagonal.c;
        }
    }

    public static m a(Collection<m> postponedUpdates, int posInList, boolean removal) {
        m found = null;
        Iterator<m> it = postponedUpdates.iterator();
        while (it.hasNext()) {
            m update = it.next();
            if (update.a == posInList && update.c == removal) {
                found = update;
                it.remove();
                break;
            }
        }
        while (it.hasNext()) {
            m update = it.next();
            if (removal) {
                update.b--;
            } else {
                update.b++;
            }
        }
        return found;
    }
}
