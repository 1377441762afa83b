/*
 * Collects the single int field of a ResultMessage and builds the message, either from a stream or
 * by merging another message. Bit 0 of bitField0 records that value was set, and k() copies value
 * only when that bit is on. The build variants differ only in whether they call o() on the result
 * before returning it.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

/**
 * Builder for {@link ResultMessage}.
 */
public final class StatusMessageBuilder extends U1_2 {

    public int bitField0;

    public int value;

    public StatusMessageBuilder(p3.b parent) {
        super(parent);
    }

    @Override
    public f2 I() {
        final f2 accessorTable = ApiDescriptors.monthsAccessors;
        accessorTable.c(ResultMessage.class, StatusMessageBuilder.class);
        return accessorTable;
    }

    @Override
    public q1_2 j() {
        return ApiDescriptors.monthsDescriptor;
    }

    @Override
    public ResultMessage k() {
        final ResultMessage result = new ResultMessage(this);
        result.value = 0;
        result.memoizedIsInitialized = -1;

        final int bitField0 = this.bitField0;

        if (bitField0 != 0) {
            if ((bitField0 & 1) != 0) {
                result.value = value;
            }
        }

        L();
        return result;
    }

    @Override
    public boolean o() {
        return true;
    }

    /**
     * Reads tags until tag 0 or an unknown tag that the handler from t() does not accept. A null
     * extensionRegistry throws NullPointerException through getClass() before anything is read.
     */
    public void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
        try {
            extensionRegistry.getClass();

            boolean done = false;
            while (!done) {
                try {
                    try {
                        final int tag = input.q();

                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is (1 << 3) | 0, field 1 with wire type 0, the same field
                            // number ResultMessage.g writes value under.
                            case 8:
                                value = input.m();
                                bitField0 |= 1;
                                break;
                            default: {
                                if (!t().s(tag, input)) {
                                    done = true;
                                }
                                else {
                                    // Successfully read the unknown field.
                                    break;
                                }
                            }
                        }
                    } catch (o2_2 e) {
                        throw e.c();
                    }
                } catch (Throwable e) {
                    // M() runs whether the loop ends normally or by an exception.
                    M();
                    throw e;
                }
            }
            M();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Only a nonzero value overwrites the current one, so merging a message with value 0 keeps
     * what this builder holds. The default instance is skipped entirely, and any other message
     * type goes to the superclass.
     */
    @Override
    public void v(p3.c_2 other) {
        if (other instanceof ResultMessage) {
            final ResultMessage item = (ResultMessage) other;

            if (item == ResultMessage.DEFAULT_INSTANCE) return;

            if (item.value != 0) {
                value = item.value;
                bitField0 |= 1;
                M();
            }

            J(item.d);
            M();
        }
        else {
            super.v(other);
        }
    }

    /**
     * Same merge as v, returning this builder for chaining.
     */
    @Override
    public p3.a_2 w(p3.c_2 other) {
        if (other instanceof ResultMessage) {
            final ResultMessage item = (ResultMessage) other;

            if (item == ResultMessage.DEFAULT_INSTANCE) return this;

            if (item.value != 0) {
                value = item.value;
                bitField0 |= 1;
                M();
            }

            J(item.d);
            M();
        }
        else {
            super.v(other);
        }

        return this;
    }

    /**
     * Builds and throws what p3.a_2.B returns if o() reports false; r() below returns the built
     * message without that check.
     */
    @Override
    public p3.c_2 q() {
        final ResultMessage result = k();

        if (!result.o()) {
            throw p3.a_2.B(result);
        }

        return result;
    }

    @Override
    public p3.c_2 r() {
        return k();
    }

    @Override
    public p3.c_2 f() {
        return ResultMessage.DEFAULT_INSTANCE;
    }

    /**
     * u_4, e and x all parse through mergeFromStream; u_4 and e return this builder.
     */
    @Override
    public p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public void x(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
    }

    @Override
    public A2_2 a() {
        final ResultMessage ret = k();

        if (!ret.o()) {
            throw p3.a_2.B(ret);
        }

        return ret;
    }
    
    /**
     * Throws the given throwable as is; the generic cast hides checked exceptions from the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
