/*
 * Message with one int field, value, numbered 1, plus the d data it inherits. Builders come from
 * c() as StatusMessageBuilder, and parsing goes through the SessionReader in PARSER. The default
 * instance, whose value is 0, stands for an empty message, and hash code and serialized size are
 * computed once and cached in the inherited fields b and c.
 */
package app.proto;

import fileio.FileException;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * Message carrying a single integer value.
 */
public final class ResultMessage extends h2_2 {

    public int value;

    public static final ResultMessage DEFAULT_INSTANCE;

    public byte memoizedIsInitialized;

    public static final SessionReader PARSER;

    public ResultMessage() {
    }

    public ResultMessage(U1_2 builder) {
        super(builder);
    }

    @Override
    public p3.a_2 t() {
        return DEFAULT_INSTANCE.c();
    }

    @Override
    public E2 n() {
        return PARSER;
    }

    @Override
    public p3.c_2 f() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The default instance yields an empty builder; for any other message a nonzero value and d
     * are copied in, and a zero value leaves the builder's default.
     */
    @Override
    public StatusMessageBuilder c() {
        final StatusMessageBuilder builder = new StatusMessageBuilder(null);
        if (this != DEFAULT_INSTANCE) {
            if (value != 0) {
                builder.value = value;
                builder.bitField0 |= 1;
                builder.M();
            }
            builder.J(d);
            builder.M();
        }
        return builder;
    }

    @Override
    public StatusMessageBuilder u(androidx.room.p_2 parent) {
        return new StatusMessageBuilder(parent);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ResultMessage)) return super.equals(o);
        final ResultMessage other = (ResultMessage) o;

        if (value != other.value) return false;
        if (!d.equals(other.d)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Zero in b means not yet computed, so a hash that works out to exactly 0 is recomputed on
        // every call.
        int hash = b;
        if (hash != 0) {
            return hash;
        }

        hash = (androidx.work.u_2.j(ApiDescriptors.monthsDescriptor, 779, 37, 1, 53) + value) * 29;
        hash = d.hashCode() + hash;
        this.b = hash;

        return hash;
    }

    @Override
    public f2 C() {
        final f2 accessorTable = ApiDescriptors.monthsAccessors;
        accessorTable.c(ResultMessage.class, StatusMessageBuilder.class);
        return accessorTable;
    }

    @Override
    public StatusMessageBuilder v() {
        return c();
    }

    /**
     * A memo of -1 means unchecked; with nothing else to verify it becomes 1 and the answer is
     * true, and only an earlier 0 gives false.
     */
    @Override
    public boolean o() {
        final byte isInitialized = memoizedIsInitialized;

        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void g(p3.l codedOutput) throws FileException {
        // Zero is not written, so a zero value costs no bytes, and the builder's k() restores 0
        // when field 1 is absent.
        if (value != 0) {
            codedOutput.H(1, value);
        }

        d.g(codedOutput);
    }

    @Override
    public int b() {
        // A c of -1 means the size has not been computed yet.
        int size = c;
        if (size != -1) {
            return size;
        }

        size = 0;

        if (value != 0) {
            int value1 = value;
            size += p3.l.s(1, value1);
        }

        size += d.b();
        this.c = size;

        return size;
    }

    static {
        G2_2.a(ResultMessage.class.getName());

        final ResultMessage defaultInstance = new ResultMessage();
        defaultInstance.value = 0;
        defaultInstance.memoizedIsInitialized = -1;
        DEFAULT_INSTANCE = defaultInstance;

        PARSER = new SessionReader();
    }

}
