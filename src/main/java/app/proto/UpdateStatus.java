package app.proto;

import fileio.FileException;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * Message carrying the key update state as a raw number (field 1). Numbers outside UpdateState are
 * kept as they are.
 */
public final class UpdateStatus extends h2_2 {

    public static final UpdateStatus DEFAULT_INSTANCE;

    public static final ResultParser PARSER;

    static {
        G2_2.a(UpdateStatus.class.getName());

        final UpdateStatus defaultInstance = new UpdateStatus();
        defaultInstance.memoizedIsInitialized = -1;
        defaultInstance.state = 0;
        DEFAULT_INSTANCE = defaultInstance;

        PARSER = new ResultParser();
    }

    public int state;

    public byte memoizedIsInitialized;

    public UpdateStatus() {
    }

    public UpdateStatus(U1_2 builder) {
        super(builder);
    }

    @Override
    public UpdateStatusBuilder c() {
        if (this == DEFAULT_INSTANCE) {
            return new UpdateStatusBuilder();
        }
        final UpdateStatusBuilder builder = new UpdateStatusBuilder();
        builder.mergeUpdateStatus(this);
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

    @Override
    public UpdateStatusBuilder u(androidx.room.p_2 parent) {
        final UpdateStatusBuilder builder = new UpdateStatusBuilder(parent);
        builder.state = 0;
        return builder;
    }

    @Override
    public p3.c_2 f() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public f2 C() {
        final f2 accessorTable = ApiDescriptors.resultStatusAccessors;
        accessorTable.c(UpdateStatus.class, UpdateStatusBuilder.class);
        return accessorTable;
    }

    @Override
    public E2 n() {
        return PARSER;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateStatus)) return super.equals(o);
        final UpdateStatus other = (UpdateStatus) o;

        if (state != other.state) return false;
        if (!d.equals(other.d)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash = b;
        if (hash != 0) return hash;
        hash = (androidx.work.u_2.j(ApiDescriptors.resultStatusDescriptor, 779, 37, 1, 53) + state) * 29;
        hash = d.hashCode() + hash;
        this.b = hash;
        return hash;
    }

    @Override
    public boolean o() {
        final byte isInitialized = memoizedIsInitialized;

        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void g(p3.l output) throws FileException {
        if (state != UpdateState.None.a()) output.H(1, state);
        d.g(output);
    }

    @Override
    public int b() {
        int size = c;
        if (size != -1) return size;

        size = 0;

        if (state != UpdateState.None.a()) {
            size += p3.l.r(1, state);
        }

        size += d.b();
        this.c = size;

        return size;
    }

}
