package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * value is the raw Status number. Numbers Status does not list are kept as they are, and getStatus
 * reports them as UNRECOGNIZED.
 */
public final class Result extends h2_2 {
    public int value;
    public byte memoizedIsInitialized;
    public static final Result DEFAULT_INSTANCE;
    public static final ResultParser3 PARSER;
    public Result(U1_2 builder) {
        super(builder);
    }
    public Result() {}
    @Override
    public final boolean o() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    /**
     * Success (0) is not written, so a Success result emits no field 1. b() must keep the same
     * rule.
     */
    @Override
    public final void g(p3.l output) throws fileio.FileException {
        if (this.value != Status.Success.a()) {
            output.H(1, this.value);
        }
        d.g(output);
    }
    /**
     * The size is cached in c with -1 meaning not yet computed. For example, value 0 contributes 0
     * bytes, while any other value contributes its field 1 size.
     */
    @Override
    public final int b() {
        int n = this.c;
        if (n != -1) {
            return n;
        }
        int size = this.value != Status.Success.a() ? p3.l.r(1, this.value) : 0;
        return this.c = d.b() + size;
    }
    @Override
    public final f2 C() {
        f2 accessorTable = ApiDescriptors.resultAccessorTable;
        accessorTable.c(Result.class, ResultBuilder2.class);
        return accessorTable;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Result)) {
            return super.equals(obj);
        }
        Result result = (Result) obj;
        if (this.value != result.value) {
            return false;
        }
        if (!d.equals(result.d)) {
            return false;
        }
        return true;
    }
    /**
     * Cached in b with 0 meaning not computed, so a hash that truly comes out 0 is recomputed each
     * call. It depends on value and d, the same fields equals compares.
     */
    @Override
    public final int hashCode() {
        int n = this.b;
        if (n != 0) {
            return n;
        }
        int hash = (androidx.work.u_2.j(ApiDescriptors.resultDescriptor, 779, 37, 1, 53) + this.value) * 29;
        return this.b = d.hashCode() + hash;
    }
    @Override
    public final p3.a_2 t() {
        return DEFAULT_INSTANCE.c();
    }
    @Override
    public final p3.a_2 v() {
        return c();
    }
    @Override
    public final p3.a_2 u(androidx.room.p_2 parent) {
        ResultBuilder2 resultBuilder = new ResultBuilder2(parent);
        resultBuilder.value = 0;
        return resultBuilder;
    }
    @Override
    public final E2 n() {
        return PARSER;
    }
    /**
     * Any number other than 0, 1 or 2 yields UNRECOGNIZED. It never yields null.
     */
    public final Status getStatus() {
        Status status;
        switch (this.value) {
            case 0:
                status = Status.Success;
                break;
            case 1:
                status = Status.Fail;
                break;
            case 2:
                status = Status.Error;
                break;
            default:
                status = null;
        }
        return status == null ? Status.UNRECOGNIZED : status;
    }
    @Override
    public final ResultBuilder2 c() {
        ResultBuilder2 resultBuilder;
        if (this == DEFAULT_INSTANCE) {
            resultBuilder = new ResultBuilder2();
        } else {
            resultBuilder = new ResultBuilder2();
            resultBuilder.mergeFrom(this);
        }
        return resultBuilder;
    }
    @Override
    public final p3.c_2 f() {
        return DEFAULT_INSTANCE;
    }
    static {
        G2_2.a(Result.class.getName());
        Result result = new Result();
        result.memoizedIsInitialized = -1;
        result.value = 0;
        DEFAULT_INSTANCE = result;
        PARSER = new ResultParser3();
    }
}
