// Stand-in (protobuf runtime under the app's obfuscated names): p3.U2_2 = com.google.protobuf.Timestamp.Builder.
package p3;

import java.io.IOException;

public final class U2_2 extends U1_2 {
    private long seconds;
    private int nanos;

    public U2_2(b parent) {
        super(parent);
    }

    /** mergeFrom(Timestamp) */
    public U2_2 P(V2_2 other) {
        if (other == V2_2.h) {
            return this;
        }
        if (other.e != 0L) {
            seconds = other.e;
            M();
        }
        if (other.nanos != 0) {
            nanos = other.nanos;
            M();
        }
        J(other.d);
        M();
        return this;
    }

    @Override
    public a_2 w(c_2 other) {
        if (other instanceof V2_2) {
            P((V2_2) other);
        } else {
            v(other);
        }
        return this;
    }

    @Override
    public f2 I() {
        return V2_2.h.C();
    }

    @Override
    public q1_2 j() {
        return W2_2.timestampDescriptor;
    }

    @Override
    public A2_2 a() {
        V2_2 result = k();
        if (!result.o()) {
            throw B(result);
        }
        return result;
    }

    @Override
    public c_2 q() {
        return a();
    }

    @Override
    public V2_2 k() {
        V2_2 result = new V2_2(this);
        result.e = seconds;
        result.nanos = nanos;
        L();
        return result;
    }

    @Override
    public c_2 r() {
        return k();
    }

    @Override
    public z2_2 e(k_2 input, Q1 extensionRegistry) {
        x(input, extensionRegistry);
        return this;
    }

    @Override
    public a_2 u_4(k_2 input, Q1 extensionRegistry) {
        x(input, extensionRegistry);
        return this;
    }

    @Override
    public void x(k_2 input, Q1 extensionRegistry) {
        try {
            boolean done = false;
            while (!done) {
                int tag = input.q();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    seconds = input.n();
                } else if (tag == 16) {
                    nanos = input.m();
                } else if (!t().s(tag, input)) {
                    done = true;
                }
            }
        } catch (IOException e) {
            throw rethrow(e);
        } finally {
            M();
        }
    }

    @Override
    public c_2 f() {
        return V2_2.h;
    }

    @Override
    public boolean o() {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
