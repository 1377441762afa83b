/*
 * Slot used with an A_2. a claims it by moving state from null to w_2.b_2 and fails if state is
 * already set; b clears state and returns e5.b.a.
 */
package app.flow;

import app.flow.A_2;
import app.flow.w_2;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class SlotAllocator extends e5.c_2 {

    public final AtomicReference state = new AtomicReference<>(null);

    @Override
    public final boolean a(e5.a_2 flow) {
        A_2 ch = (A_2) flow;
        Object current = state.get();
        if (current != null) {
            return false;
        }

        state.set(w_2.b_2);
        return true;
    }

    @Override
    public final Continuation[] b(e5.a_2 flow) {
        A_2 ch = (A_2) flow;
        // Clearing state lets a later call to a claim the slot again.
        state.set(null);
        return e5.b.a;
    }
}
