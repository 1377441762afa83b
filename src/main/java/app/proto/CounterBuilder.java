/*
 * Builds StatusMessage values around one int, count, which can be filled by merging another
 * StatusMessage or by reading tagged input. Bit 1 of bits records that count was set, and k()
 * copies count into result only when that bit is on, so a fresh builder yields result 0. Every
 * stream override goes to mergeCounterStream, and every typed merge goes to mergeCounter. a() and
 * q() both build through k() and then reject a result whose o() is false.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class CounterBuilder extends U1_2 {
    /**
     * Presence flags; only bit 1 is used, marking count as set.
     */
    public int bits;
    public int count;

    public CounterBuilder() {
        super(null);
        this.count = 0;
    }

    @Override
    public final f2 I() {
        f2 table = Descriptors.resultAccessorTable;
        table.c(StatusMessage.class, CounterBuilder.class);
        return table;
    }

    @Override
    public final StatusMessage k() {
        StatusMessage statusMessage = new StatusMessage(this);
        statusMessage.result = 0;
        statusMessage.memoizedIsInitialized = -1;
        // Example: after merging a message with result 7, bits is 1 and the built message gets
        // result 7; with bits 0 the result stays at the 0 set above.
        if (this.bits != 0 && (this.bits & 1) != 0) {
            statusMessage.result = this.count;
        }
        L();
        return statusMessage;
    }

    public final void mergeCounter(StatusMessage statusMessage) {
        // Merging the shared default instance changes nothing, and J is skipped too.
        if (statusMessage == StatusMessage.DEFAULT_INSTANCE) {
            return;
        }
        int i = statusMessage.result;
        // Only a non-zero result overwrites count, so merging 5 and then 0 keeps count at 5 with
        // bit 1 still set.
        if (i != 0) {
            this.count = i;
            this.bits |= 1;
            M();
        }
        J(statusMessage.d);
        M();
    }

    public final void mergeCounterStream(p3.k_2 input, Q1 registry) {
        // A null registry fails here, before any input is read.
        registry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    try {
                        int readTag = input.q();
                        // A tag of 0 ends the loop, the same as reaching the end of input.
                        if (readTag != 0) {
                            // Tag 8 is field 1 (1 << 3) with wire type 0, the only field stored in
                            // count; other tags go to t().s, and a false result stops reading.
                            if (readTag != 8) {
                                if (!t().s(readTag, input)) {
                                    done = true;
                                }
                            } else {
                                this.count = input.m();
                                this.bits |= 1;
                            }
                        } else {
                            done = true;
                        }
                    } catch (o2_2 e) {
                        // An o2_2 is replaced by whatever its c() returns, which then passes
                        // through the handlers below.
                        throw e.c();
                    }
                } catch (Throwable th) {
                    // M() still runs on failure, as it does after a normal end, and then the
                    // throwable goes on.
                    M();
                    throw th;
                }
            } catch (Throwable th2) {
                // Checked throwables leave this method undeclared.
                throw sneakyThrow(th2);
            }
        }
        M();
    }

    @Override
    public final A2_2 a() {
        StatusMessage k = k();
        if (k.o()) {
            return k;
        }
        // The exception comes from p3.a_2.B and receives the built message.
        throw p3.a_2.B(k);
    }

    @Override
    public final z2_2 e(p3.k_2 input, Q1 registry) {
        mergeCounterStream(input, registry);
        return this;
    }

    @Override
    public final p3.c_2 f() {
        return StatusMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final q1_2 j() {
        return Descriptors.resultDescriptor;
    }

    @Override
    public final boolean o() {
        return true;
    }

    @Override
    public final p3.c_2 q() {
        StatusMessage k = k();
        if (k.o()) {
            return k;
        }
        throw p3.a_2.B(k);
    }

    @Override
    public final p3.c_2 r() {
        return k();
    }

    @Override
    public final p3.a_2 u_4(p3.k_2 input, Q1 registry) {
        mergeCounterStream(input, registry);
        return this;
    }

    @Override
    public final void v(p3.c_2 other) {
        if (other instanceof StatusMessage) {
            mergeCounter((StatusMessage) other);
        } else {
            // Any other message type is left to the superclass merge.
            super.v(other);
        }
    }

    @Override
    public final p3.a_2 w(p3.c_2 other) {
        if (other instanceof StatusMessage) {
            mergeCounter((StatusMessage) other);
        } else {
            super.v(other);
        }
        return this;
    }

    @Override
    public final void x(p3.k_2 input, Q1 registry) {
        mergeCounterStream(input, registry);
    }

    /**
     * With this constructor count keeps the Java default of 0, so it matches the no-argument one.
     */
    public CounterBuilder(p3.b parent) {
        super(parent);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
