/*
 * Message with one int field, result, numbered 1; the default instance holds 0. Builders are
 * CounterBuilder objects filled by mergeCounter, parsing goes through ListParser, and the
 * descriptor and accessor table come from Descriptors. Hash code and serialized size are cached in
 * the inherited b and c.
 */
package app.proto;

import fileio.FileException;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * Message carrying a single result code.
 */
public final class StatusMessage extends h2_2 {

    public static final StatusMessage DEFAULT_INSTANCE;

    public static final ListParser PARSER;

    static {
        G2_2.a(StatusMessage.class.getName());

        final StatusMessage defaultInstance = new StatusMessage();
        defaultInstance.memoizedIsInitialized = -1;
        defaultInstance.result = 0;
        DEFAULT_INSTANCE = defaultInstance;

        PARSER = new ListParser();
    }

    public int result;

    public byte memoizedIsInitialized;

    public StatusMessage() {
    }

    public StatusMessage(U1_2 builder) {
        super(builder);
    }

    /**
     * The default instance gets a fresh empty builder; any other message is copied in through
     * mergeCounter.
     */
    @Override
    public CounterBuilder c() {
        if (this == DEFAULT_INSTANCE) {
            return new CounterBuilder();
        }
        final CounterBuilder builder = new CounterBuilder();
        builder.mergeCounter(this);
        return builder;
    }

    @Override
    public p3.a_2 t() {
        return DEFAULT_INSTANCE.c();
    }

    @Override
    public p3.a_2 v() {
        return c();
    }

    /**
     * Builders tied to a parent start with count set to 0.
     */
    @Override
    public CounterBuilder u(androidx.room.p_2 parent) {
        final CounterBuilder builder = new CounterBuilder(parent);
        builder.count = 0;
        return builder;
    }

    @Override
    public p3.c_2 f() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public f2 C() {
        final f2 accessorTable = Descriptors.resultAccessorTable;
        accessorTable.c(StatusMessage.class, CounterBuilder.class);
        return accessorTable;
    }

    @Override
    public E2 n() {
        return PARSER;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatusMessage)) return super.equals(o);
        final StatusMessage other = (StatusMessage) o;

        if (result != other.result) return false;
        if (!d.equals(other.d)) return false;

        return true;
    }

    /**
     * A cached 0 counts as not computed, so a hash of exactly 0 is recomputed each call; the seed
     * comes from androidx.work.u_2.j over the result descriptor.
     */
    @Override
    public int hashCode() {
        int hash = b;
        if (hash != 0) return hash;
        hash = (androidx.work.u_2.j(Descriptors.resultDescriptor, 779, 37, 1, 53) + result) * 29;
        hash = d.hashCode() + hash;
        this.b = hash;
        return hash;
    }

    /**
     * A memo of -1 means not yet checked; it is set to 1 and true is returned, while a memo of 0
     * gives false.
     */
    @Override
    public boolean o() {
        final byte isInitialized = memoizedIsInitialized;

        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Field 1 is written only when result differs from BindStatus.Success.a(), so a message
     * holding that code serializes to the d data alone.
     */
    @Override
    public void g(p3.l output) throws FileException {
        if (result != BindStatus.Success.a()) output.H(1, result);
        d.g(output);
    }

    /**
     * Mirrors g: the same condition decides whether field 1 counts, and -1 in c marks the size as
     * not yet computed.
     */
    @Override
    public int b() {
        int size = c;
        if (size != -1) return size;

        size = 0;

        if (result != BindStatus.Success.a()) {
            size += p3.l.r(1, result);
        }

        size += d.b();
        this.c = size;

        return size;
    }

}
