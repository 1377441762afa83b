/*
 * Builds Result values. Bit 0x1 of bitField0_ marks that value was assigned, and mergeFrom and
 * mergeFromStream are the two places here that set it; k() copies value only when the bit is set.
 * a() and q() check the built Result through o(), which with Result's code passes for any message
 * fresh from k(); r() skips the check.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class ResultBuilder2 extends U1_2 {
    public int bitField0_;
    public int value;

    @Override
    public final f2 I() {
        f2 accessorTable = ApiDescriptors.resultAccessors;
        accessorTable.c(Result.class, ResultBuilder2.class);
        return accessorTable;
    }

    public ResultBuilder2() {
        super(null);
        this.value = 0;
    }

    /**
     * value keeps its Java default of 0, the same number the no-argument constructor sets.
     */
    public ResultBuilder2(p3.b parent) {
        super(parent);
    }

    @Override
    public final q1_2 j() {
        return ApiDescriptors.resultDescriptor;
    }

    @Override
    public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final A2_2 a() {
        Result result = k();
        if (!result.o()) {
            throw p3.a_2.B(result);
        }
        return result;
    }

    @Override
    public final p3.c_2 f() {
        return Result.DEFAULT_INSTANCE;
    }

    @Override
    public final p3.c_2 r() {
        return k();
    }

    @Override
    public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final p3.c_2 q() {
        Result result = k();
        if (!result.o()) {
            throw p3.a_2.B(result);
        }
        return result;
    }

    @Override
    public final Result k() {
        Result result = new Result(this);
        result.value = 0;
        result.memoizedIsInitialized = -1;
        int fromBits = this.bitField0_;
        // With the bit clear the Result stays at 0, even if value holds another number.
        if (fromBits != 0 && (fromBits & 0x1) != 0) {
            result.value = this.value;
        }
        L();
        return result;
    }

    @Override
    public final void v(p3.c_2 other) {
        if (other instanceof Result) {
            mergeFrom((Result) other);
        } else {
            super.v(other);
        }
    }

    @Override
    public final p3.a_2 w(p3.c_2 other) {
        if (other instanceof Result) {
            mergeFrom((Result) other);
        } else {
            super.v(other);
        }
        return this;
    }

    public final void mergeFrom(Result result) {
        if (result == Result.DEFAULT_INSTANCE) {
            return;
        }
        int n = result.value;
        // Only a non-zero value is taken, so merging a Result at Success keeps this builder's
        // value and bit.
        if (n != 0) {
            this.value = n;
            this.bitField0_ = (this.bitField0_ | 0x1);
            M();
        }
        J(result.d);
        M();
    }

    @Override
    public final boolean o() {
        return true;
    }

    public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
        try {
            // A null registry fails before anything is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Makes the checked catch clause below legal.
                        if (false) {
                            throw (o2_2) null;
                        }
                        int tag = input.q();
                        if (tag != 0) {
                            // Tag 8 is field 1 with wire type 0, the same field g writes; a
                            // repeated tag overwrites the earlier value.
                            if (tag == 8) {
                                this.value = input.m();
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                            // Other tags go to t().s; a false answer or a 0 tag ends the loop.
                            if (t().s(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (o2_2 o2_2) {
                        throw o2_2.c();
                    }
                } catch (Throwable e) {
                    // A value read before a failure stays assigned with its bit set; M is still
                    // called before the exception is rethrown.
                    M();
                    throw e;
                }
            }
            M();
        } catch (Throwable thrown) {
            // Checked exceptions leave through rethrow without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void x(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
