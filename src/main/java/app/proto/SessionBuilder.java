/*
 * Collects name, token and a cursor NameLabel, and k() turns them into a Session. Bits 1, 2 and 4
 * of bits mark name, token and cursor as set, and k() copies only marked fields, so unmarked ones
 * come out empty or absent. The cursor is kept either as a plain NameLabel in cursor or, once
 * getCursorBuilder() has run, inside cursorBuilder, which k() then prefers while cursor stays
 * null. mergeFrom copies values from another Session and mergeFromStream reads tagged input. The
 * typed merge and stream overrides go to these two methods.
 */
package app.proto;

import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class SessionBuilder extends U1_2 {
    public int bits;
    public NameLabel cursor;
    public androidx.room.p_2 cursorBuilder;
    public p3.j_2 name;
    public p3.j_2 token;

    public SessionBuilder() {
        super(null);
        // Both start as p3.j_2.d, the exact object that mergeFrom treats as unset.
        token = name = p3.j_2.d;
        // Reading the default instance makes sure the message class is initialized.
        Session defaultInstance = Session.DEFAULT_INSTANCE;
    }

    @Override
    public final f2 I() {
        f2 table = ApiDescriptors.tokenInfoAccessors;
        table.c(Session.class, SessionBuilder.class);
        return table;
    }

    @Override
    public final Session a() {
        Session k = k();
        // A session whose o() is false causes the exception from p3.a_2.B to be thrown, and no
        // session is returned.
        if (!k.o()) {
            throw p3.a_2.B(k);
        }
        return k;
    }

    @Override
    public final Session k() {
        Session session = new Session(this);
        // Defaults are set first, so unmarked fields come out empty rather than null.
        session.token_ = session.name_ = p3.j_2.d;
        session.memoizedIsInitialized = -1;
        int i = this.bits;
        if (i != 0) {
            // Example: bits 5 (1 | 4) copies name and cursor, and token stays empty.
            if ((i & 1) != 0) {
                session.name_ = name;
            }
            if ((i & 2) != 0) {
                session.token_ = token;
            }
            if ((i & 4) != 0) {
                androidx.room.p_2 builder = cursorBuilder;
                // An existing cursorBuilder wins over cursor, and its a() result is cast to
                // NameLabel.
                session.cursor_ = builder == null ? this.cursor : (NameLabel) builder.a();
                // The session's own bit 1 is what hasCursor, b() and g() test.
                session.bits |= 1;
            }
        }
        L();
        return session;
    }

    /**
     * Creates the holder on first use from the current cursor, or from NameLabel.defaultInstance
     * if there is none. It then sets cursor to null, so k() and mergeFrom use cursorBuilder from
     * then on.
     */
    public final androidx.room.p_2 getCursorBuilder() {
        androidx.room.p_2 builder = this.cursorBuilder;
        if (builder == null) {
            NameLabel obj = this.cursor;
            if (obj == null) {
                obj = NameLabel.defaultInstance;
            }
            this.cursorBuilder = new androidx.room.p_2(obj, H(), this.d);
            this.cursor = null;
            builder = this.cursorBuilder;
        }
        return builder;
    }

    public final void mergeFrom(Session session) {
        NameLabel nameLabel;
        if (session == Session.DEFAULT_INSTANCE) {
            return;
        }
        p3.j_2 otherName = session.name_;
        p3.j_2 empty = p3.j_2.d;
        // This is a reference comparison with p3.j_2.d, so any other object counts as set, even an
        // equal one.
        if (otherName != empty) {
            // A null value fails here, before the field or its bit changes.
            otherName.getClass();
            this.name = otherName;
            this.bits |= 1;
            M();
        }
        p3.j_2 otherToken = session.token_;
        if (otherToken != empty) {
            otherToken.getClass();
            this.token = otherToken;
            this.bits |= 2;
            M();
        }
        if (session.hasCursor()) {
            NameLabel cursor = session.getCursor();
            androidx.room.p_2 builder = this.cursorBuilder;
            if (builder == null) {
                // Without a holder, the incoming cursor simply replaces cursor when bit 4 is off,
                // cursor is null or cursor is the default. Otherwise the existing cursor moves
                // into a holder through getCursorBuilder(), and the incoming one is merged into
                // the holder's c() as a PairBuilder.
                if ((this.bits & 4) == 0 || (nameLabel = this.cursor) == null || nameLabel == NameLabel.defaultInstance) {
                    this.cursor = cursor;
                } else {
                    this.bits |= 4;
                    M();
                    ((PairBuilder) getCursorBuilder().c()).mergeFrom(cursor);
                }
            } else {
                // When a holder already exists, the incoming cursor is passed to its g().
                builder.g(cursor);
            }
            // Bit 4 is set here only when cursor holds a value, which is the case after the plain
            // replacement above.
            if ((this.cursor != null ? 1 : 0) != 0) {
                this.bits |= 4;
                M();
            }
        }
        J(session.d);
        M();
    }

    public final void mergeFromStream(p3.k_2 input, Q1 registry) {
        // A null registry fails here, before any input is read.
        registry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    try {
                        int readTag = input.q();
                        if (readTag != 0) {
                            // Tags 10, 18 and 26 are fields 1, 2 and 3 (n << 3) with wire type 2,
                            // the numbers Session.g writes.
                            if (readTag == 10) {
                                this.name = input.g();
                                this.bits |= 1;
                            } else if (readTag == 18) {
                                this.token = input.g();
                                this.bits |= 2;
                            } else if (readTag != 26) {
                                // Unknown tags go to t().s, and a false result stops reading.
                                if (!t().s(readTag, input)) {
                                    done = true;
                                }
                            } else {
                                // The cursor is read through input.j into the holder's c(), and
                                // the holder is created on first use.
                                input.j(getCursorBuilder().c(), registry);
                                this.bits |= 4;
                            }
                        } else {
                            done = true;
                        }
                    } catch (o2_2 e) {
                        // An o2_2 is replaced by what its c() returns.
                        throw e.c();
                    }
                } catch (Throwable th) {
                    // M() runs on failure just as it does after a normal end.
                    M();
                    throw th;
                }
            } catch (Throwable th2) {
                throw sneakyThrow(th2);
            }
        }
        M();
    }

    @Override
    public final z2_2 e(p3.k_2 input, Q1 registry) {
        mergeFromStream(input, registry);
        return this;
    }

    @Override
    public final p3.c_2 f() {
        return Session.DEFAULT_INSTANCE;
    }

    @Override
    public final q1_2 j() {
        return ApiDescriptors.tokenInfoDescriptor;
    }

    @Override
    public final boolean o() {
        return true;
    }

    @Override
    public final p3.c_2 q() {
        return a();
    }

    @Override
    public final p3.c_2 r() {
        return k();
    }

    @Override
    public final p3.a_2 u_4(p3.k_2 input, Q1 registry) {
        mergeFromStream(input, registry);
        return this;
    }

    @Override
    public final void v(p3.c_2 other) {
        if (other instanceof Session) {
            mergeFrom((Session) other);
        } else {
            super.v(other);
        }
    }

    @Override
    public final p3.a_2 w(p3.c_2 other) {
        if (other instanceof Session) {
            mergeFrom((Session) other);
        } else {
            super.v(other);
        }
        return this;
    }

    @Override
    public final void x(p3.k_2 input, Q1 registry) {
        mergeFromStream(input, registry);
    }

    public SessionBuilder(p3.b parent) {
        // Unlike the no-argument constructor, this one leaves name and token null; Session.u sets
        // them straight after.
        super(parent);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
