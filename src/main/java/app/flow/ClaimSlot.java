/*
 * Slot that records a position in a v_2 buffer. a claims it at the buffer's i_2 value and lowers j
 * if needed; b releases it and returns whatever v_2.u yields for the old index.
 */
package app.flow;

import app.flow.v_2;

import kotlin.coroutines.Continuation;

public final class ClaimSlot extends e5.c_2 {
    public kotlinx.coroutines.CancellableContinuationImpl continuation;
    public long index;

    @Override
    public final boolean a(e5.a_2 flow) {
        v_2 bufferedChannel = (v_2) flow;

        // A claim succeeds only while index is negative, which is the value b leaves behind.
        if (index >= 0) {
            return false;
        }

        long head = bufferedChannel.i_2;
        // j ends as the smaller of j and head.
        if (head < bufferedChannel.j) {
            bufferedChannel.j = head;
        }
        index = head;
        return true;
    }

    @Override
    public final Continuation[] b(e5.a_2 flow) {
        v_2 bufferedChannel = (v_2) flow;
        long index = this.index;
        // The old index is kept in a local so u still receives it after the field is reset.
        this.index = -1;
        continuation = null;
        return bufferedChannel.u(index);
    }
}
