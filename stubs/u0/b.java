/*
 * Stand-in: BatchingListUpdateCallback (recyclerview; its fields are package-private there) under
 * the obfuscated name u0.b. b = pending event type (0 none, 1 insert, 2 remove, 3 change),
 * c/d = its position and count; a() sends the pending event, b(position, count) = onChanged,
 * c(from, to) = onMoved.
 */
package u0;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class b implements ListUpdateCallback {
    public final ListUpdateCallback a;
    public int b;
    public int c = -1;
    public int d = -1;

    public b(ListUpdateCallback wrapped) {
        this.a = wrapped;
    }

    public void a() {
        if (b == 0) {
            return;
        }
        switch (b) {
            case 1:
                a.onInserted(c, d);
                break;
            case 2:
                a.onRemoved(c, d);
                break;
            case 3:
                a.onChanged(c, d, null);
                break;
            default:
                break;
        }
        b = 0;
    }

    public void b(int position, int count) {
        if (b == 3 && position <= c + d && position + count >= c) {
            int end = Math.max(c + d, position + count);
            c = Math.min(position, c);
            d = end - c;
            return;
        }
        a();
        c = position;
        d = count;
        b = 3;
    }

    public void c(int fromPosition, int toPosition) {
        a();
        a.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onInserted(int position, int count) {
        if (b == 1 && position >= c && position <= c + d) {
            d += count;
            c = Math.min(position, c);
            return;
        }
        a();
        c = position;
        d = count;
        b = 1;
    }

    @Override
    public void onRemoved(int position, int count) {
        if (b == 2 && c >= position && c <= position + count) {
            d += count;
            c = position;
            return;
        }
        a();
        c = position;
        d = count;
        b = 2;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        c(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        b(position, count);
    }
}
