/*
 * Stand-in: RecyclerView's ViewInfoStore.InfoRecord (recyclerview; package-private there) under the
 * obfuscated name u0.n0_2: a = flags, b = pre-layout info, c = post-layout info; a() takes a
 * record from the pool d, and d.c(record) gives it back.
 */
package u0;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

public final class n0_2 {
    public static final Pool d = new Pool();

    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    @androidx.annotation.NonNull
    public static n0_2 a() {
        n0_2 record = d.take();
        return record != null ? record : new n0_2();
    }

    /** The pool of released records (at most 20, as RecyclerView keeps). */
    public static final class Pool {
        private final ArrayDeque<n0_2> records = new ArrayDeque<>();

        synchronized n0_2 take() {
            return records.poll();
        }

        public synchronized void c(n0_2 record) {
            if (records.size() < 20) {
                records.push(record);
            }
        }
    }
}
