// Stand-in (protobuf runtime under the app's obfuscated names): p3.K1_2 = com.google.protobuf.Empty
// (a message without fields; the app sends it as the request of calls that take no argument).
package p3;

import java.io.IOException;

public final class K1_2 extends h2_2 {
    /** getDefaultInstance */
    public static final K1_2 f = new K1_2();

    static final d_2 PARSER = new d_2() {
        @Override
        public Object b(k_2 input, Q1 extensionRegistry) {
            Builder builder = new Builder(null);
            builder.e(input, extensionRegistry);
            return builder.k();
        }
    };

    K1_2() {
    }

    K1_2(Builder builder) {
        super(builder);
    }

    private static final f2 ACCESSORS = new f2(L1_2.emptyDescriptor, new String[0]);

    @Override
    public f2 C() {
        return ACCESSORS;
    }

    @Override
    public int b() {
        int size = c;
        if (size == -1) {
            size = d.b();
            c = size;
        }
        return size;
    }

    @Override
    public void g(l output) throws IOException {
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
        return f;
    }

    /** toBuilder */
    @Override
    public Builder c() {
        Builder builder = new Builder(null);
        if (this != f) {
            builder.w(this);
        }
        return builder;
    }

    @Override
    public a_2 t() {
        return new Builder(null);
    }

    @Override
    public a_2 u(androidx.room.p_2 parent) {
        return new Builder(parent);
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
        if (!(other instanceof K1_2)) {
            return super.equals(other);
        }
        return d.equals(((K1_2) other).d);
    }

    @Override
    public int hashCode() {
        if (b != 0) {
            return b;
        }
        int hash = 29 * (41 * 19 + L1_2.emptyDescriptor.hashCode()) + d.hashCode();
        b = hash;
        return hash;
    }

    /** Empty.Builder */
    public static final class Builder extends U1_2 {
        Builder(b parent) {
            super(parent);
        }

        @Override
        public a_2 w(c_2 other) {
            if (other instanceof K1_2) {
                J(((K1_2) other).d);
                M();
            } else {
                v(other);
            }
            return this;
        }

        @Override
        public f2 I() {
            return f.C();
        }

        @Override
        public q1_2 j() {
            return L1_2.emptyDescriptor;
        }

        @Override
        public A2_2 a() {
            return k();
        }

        @Override
        public c_2 q() {
            return k();
        }

        @Override
        public K1_2 k() {
            K1_2 result = new K1_2(this);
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
                    if (tag == 0 || !t().s(tag, input)) {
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
            return f;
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
}
