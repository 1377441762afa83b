/*
 * Handle for one entry in a v_2 ring buffer, holding its index, value and waiting continuation.
 * dispose clears the entry's cell and calls queue.i, unless the index is already below queue.n()
 * or the cell now holds something else.
 */
package app.flow;

import app.flow.v_2;
import app.flow.w_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.DisposableHandle;

public final class DisposableSlot implements DisposableHandle {
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;
    public final v_2 queue;
    public final long index;
    public final Object value;

    public DisposableSlot(v_2 queue, long index, Object value, kotlinx.coroutines.CancellableContinuationImpl continuation) {
        this.queue = queue;
        this.index = index;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void dispose() {
        // Holding the queue's lock keeps the check and the clear from interleaving with other code
        // synchronized on the same queue.
        synchronized (queue) {
            if (index < queue.n()) {
                return;
            }

            Object[] buffer = queue.h;
            Intrinsics.checkNotNull(buffer);

            // Masking gives index mod length when the length is a power of two; for example,
            // length 8 gives mask 7, so index 13 maps to cell 5.
            int mask = buffer.length - 1;
            long slotIndex = index & mask;

            // Only clear the cell while it still holds this entry
            if (buffer[(int) slotIndex] == this) {
                w_2.a(buffer, index, w_2.a);
                queue.i();
            }
        }
    }
}
