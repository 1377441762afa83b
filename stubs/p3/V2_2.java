// Stand-in (protobuf runtime under the app's obfuscated names): p3.V2_2 = com.google.protobuf.Timestamp
// (field 1 int64 seconds, field 2 int32 nanos).
package p3;

import java.io.IOException;

public final class V2_2 extends h2_2 {
    /** getDefaultInstance */
    public static final V2_2 h = new V2_2();

    static final d_2 PARSER = new d_2() {
        @Override
        public Object b(k_2 input, Q1 extensionRegistry) {
            U2_2 builder = new U2_2(null);
            builder.e(input, extensionRegistry);
            return builder.k();
        }
    };

    /** seconds */
    public long e;
    public int nanos;

    V2_2() {
    }

    V2_2(U2_2 builder) {
        super(builder);
    }

    private static final f2 ACCESSORS = new f2(W2_2.timestampDescriptor, new String[] {"Seconds", "Nanos"});

    @Override
    public f2 C() {
        return ACCESSORS;
    }

    @Override
    public int b() {
        int size = c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (e != 0L) {
            size += l.y(1, e);
        }
        if (nanos != 0) {
            size += l.s(2, nanos);
        }
        size += d.b();
        c = size;
        return size;
    }

    @Override
    public void g(l output) throws IOException {
        if (e != 0L) {
            output.O(1, e);
        }
        if (nanos != 0) {
            output.H(2, nanos);
        }
        d.g(output);
    }

    @Override
    public E2 n() {
        return PARSER;
    }

    @Override
    public boolean o() {
        return true;
    }

    @Override
    public c_2 f() {
        return h;
    }

    @Override
    public U2_2 c() {
        U2_2 builder = new U2_2(null);
        if (this != h) {
            builder.P(this);
        }
        return builder;
    }

    @Override
    public a_2 t() {
        return new U2_2(null);
    }

    @Override
    public a_2 u(androidx.room.p_2 parent) {
        return new U2_2(parent);
    }

    @Override
    public a_2 v() {
        return c();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof V2_2)) {
            return super.equals(other);
        }
        V2_2 that = (V2_2) other;
        return e == that.e && nanos == that.nanos && d.equals(that.d);
    }

    @Override
    public int hashCode() {
        if (b != 0) {
            return b;
        }
        int hash = 41 * 19 + W2_2.timestampDescriptor.hashCode();
        hash = 53 * (37 * hash + 1) + m2_2.b(e);
        hash = 53 * (37 * hash + 2) + nanos;
        hash = 29 * hash + d.hashCode();
        b = hash;
        return hash;
    }
}
