package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

/**
 * Builder for UpdateStatus with a single int, state. Bit 1 of bitField marks it as set.
 */
public final class UpdateStatusBuilder extends U1_2 {
    public int bitField;
    public int state;

    public UpdateStatusBuilder() {
        super(null);
        this.state = 0;
    }

    public UpdateStatusBuilder(p3.b parent) {
        super(parent);
    }

    @Override
    public final f2 I() {
        f2 table = ApiDescriptors.resultStatusAccessors;
        table.c(UpdateStatus.class, UpdateStatusBuilder.class);
        return table;
    }

    @Override
    public final UpdateStatus k() {
        UpdateStatus updateStatus = new UpdateStatus(this);
        updateStatus.state = 0;
        updateStatus.memoizedIsInitialized = -1;
        // An unflagged state leaves the message at 0 (None).
        if (this.bitField != 0 && (this.bitField & 1) != 0) {
            updateStatus.state = this.state;
        }
        L();
        return updateStatus;
    }

    public final void mergeUpdateStatus(UpdateStatus updateStatus) {
        if (updateStatus == UpdateStatus.DEFAULT_INSTANCE) {
            return;
        }
        // Zero is the default and is never merged.
        int i = updateStatus.state;
        if (i != 0) {
            this.state = i;
            this.bitField |= 1;
            M();
        }
        J(updateStatus.d);
        M();
    }

    public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
        try {
            // A null registry throws before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.q();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // field 1, varint
                        this.state = input.m();
                        this.bitField |= 1;
                    } else if (!t().s(tag, input)) {
                        done = true;
                    }
                }
            } catch (o2_2 e) {
                throw e.c();
            } finally {
                M();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final A2_2 a() {
        UpdateStatus result = k();
        if (!result.o()) {
            throw p3.a_2.B(result);
        }
        return result;
    }

    @Override
    public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final p3.c_2 f() {
        return UpdateStatus.DEFAULT_INSTANCE;
    }

    @Override
    public final q1_2 j() {
        return ApiDescriptors.resultStatusDescriptor;
    }

    @Override
    public final boolean o() {
        return true;
    }

    @Override
    public final p3.c_2 q() {
        UpdateStatus result = k();
        if (!result.o()) {
            throw p3.a_2.B(result);
        }
        return result;
    }

    @Override
    public final p3.c_2 r() {
        return k();
    }

    @Override
    public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final void v(p3.c_2 other) {
        if (other instanceof UpdateStatus) {
            mergeUpdateStatus((UpdateStatus) other);
        } else {
            super.v(other);
        }
    }

    @Override
    public final p3.a_2 w(p3.c_2 other) {
        if (other instanceof UpdateStatus) {
            mergeUpdateStatus((UpdateStatus) other);
        } else {
            super.v(other);
        }
        return this;
    }

    @Override
    public final void x(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
