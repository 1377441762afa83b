/*
 * Holds two p3.j_2 values, name_ and token_, and an optional NameLabel cursor_ whose presence is
 * bit 1 of bits. The static block creates one DEFAULT_INSTANCE with empty values, and f() returns
 * it; c(), t() and u() create SessionBuilder instances. b() and g() use the same field numbers 1,
 * 2 and 3 and leave out empty values and an unset cursor. b(), hashCode() and o() store their
 * result after the first computation and return it on later calls.
 */
package app.proto;

import fileio.FileException;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class Session extends h2_2 {
    public static final Session DEFAULT_INSTANCE;
    public static final ValueParser PARSER;
    public int bits;
    public p3.j_2 name_;
    public p3.j_2 token_;
    public NameLabel cursor_;
    /**
     * -1 means not yet checked, 1 means true and 0 means false, as read by o().
     */
    public byte memoizedIsInitialized;

    static {
        // This call runs before the default instance is built.
        G2_2.a(Session.class.getName());
        Session session = new Session();
        DEFAULT_INSTANCE = session;
        PARSER = new ValueParser();
        session.memoizedIsInitialized = -1;
        p3.j_2 empty = p3.j_2.d;
        session.name_ = empty;
        session.token_ = empty;
    }

    public Session() {}

    @Override
    public final f2 C() {
        f2 table = ApiDescriptors.tokenInfoAccessors;
        table.c(Session.class, SessionBuilder.class);
        return table;
    }

    public final NameLabel getCursor() {
        NameLabel nameLabel = this.cursor_;
        // An unset cursor reads as NameLabel.defaultInstance, never as null.
        return nameLabel == null ? NameLabel.defaultInstance : nameLabel;
    }

    public final boolean hasCursor() {
        // Presence comes from the bit, not from whether cursor_ is non-null.
        return (this.bits & 1) != 0;
    }

    @Override
    public final SessionBuilder c() {
        SessionBuilder builder;
        // The default instance skips mergeFrom because merging it would change nothing.
        if (this == DEFAULT_INSTANCE) {
            builder = new SessionBuilder();
        } else {
            builder = new SessionBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public final int b() {
        int computeBytesSize;
        int i = this.c;
        // -1 in c means the size has not been computed; any other value is returned as is.
        if (i != -1) {
            return i;
        }
        if (this.name_.isEmpty()) {
            computeBytesSize = 0;
        } else {
            computeBytesSize = 0 + p3.l.q(1, this.name_);
        }
        if (!this.token_.isEmpty()) {
            computeBytesSize += p3.l.q(2, this.token_);
        }
        if ((this.bits & 1) != 0) {
            // The cursor is counted only when bit 1 is set, the same test g() uses.
            computeBytesSize += p3.l.u(3, getCursor());
        }
        int serializedSize = this.d.b() + computeBytesSize;
        this.c = serializedSize;
        return serializedSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Session)) {
            // Objects that are not a Session go to the superclass comparison.
            return super.equals(obj);
        }
        Session session = (Session) obj;
        if (!this.name_.equals(session.name_) || !this.token_.equals(session.token_) || hasCursor() != session.hasCursor()) {
            return false;
        }
        // Cursors are compared only when both sides have one; the hasCursor test above already
        // ensured both sides agree.
        return (!hasCursor() || getCursor().equals(session.getCursor())) && this.d.equals(session.d);
    }

    @Override
    public final p3.c_2 f() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void g(p3.l output) throws FileException {
        // Fields are written in ascending number order, and empty ones are left out. A message
        // with empty name and token and no cursor writes only what d.g writes.
        if (!this.name_.isEmpty()) {
            output.D(1, this.name_);
        }
        if (!this.token_.isEmpty()) {
            output.D(2, this.token_);
        }
        if ((this.bits & 1) != 0) {
            output.J(3, getCursor());
        }
        this.d.g(output);
    }

    @Override
    public final int hashCode() {
        int i = this.b;
        // 0 means not yet computed, so a hash that comes out as 0 is recomputed on every call.
        if (i != 0) {
            return i;
        }
        // Each field is mixed in with multipliers 37 and 53 together with its field number (2 for
        // token, 3 for cursor), and the cursor is included only when present.
        int g = androidx.work.u_2.j(ApiDescriptors.tokenInfoDescriptor, 779, 37, 1, 53) + this.name_.hashCode();
        int hashCode = this.token_.hashCode() + ((g * 37) + 2) * 53;
        if (hasCursor()) {
            hashCode = androidx.work.u_2.g(hashCode, 37, 3, 53) + getCursor().hashCode();
        }
        int hashCode2 = this.d.hashCode() + (hashCode * 29);
        this.b = hashCode2;
        return hashCode2;
    }

    @Override
    public final E2 n() {
        return PARSER;
    }

    @Override
    public final boolean o() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Nothing here can store 0, so the unchecked state -1 always becomes 1 and true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final p3.a_2 t() {
        return DEFAULT_INSTANCE.c();
    }

    @Override
    public final p3.a_2 u(androidx.room.p_2 parent) {
        SessionBuilder sessionBuilder = new SessionBuilder(parent);
        // The new builder starts with name and token set to the empty p3.j_2.d.
        sessionBuilder.token = sessionBuilder.name = p3.j_2.d;
        return sessionBuilder;
    }

    @Override
    public final p3.a_2 v() {
        return c();
    }

    public Session(U1_2 builder) {
        super(builder);
    }
}
