package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * Message with one optional DeviceInfo at field 1 (a single profile). Bit 0x1 of bits records
 * whether the entry is present; an absent entry reads as DeviceInfo.DEFAULT_INSTANCE.
 */
public final class WrapperMessage extends h2_2 {

    public static final WrapperMessage defaultInstance;

    public static final EntriesParser PARSER;

    static {
        G2_2.a(WrapperMessage.class.getName());
        WrapperMessage instance = new WrapperMessage();
        instance.initState = -1;
        defaultInstance = instance;
        PARSER = new EntriesParser();
    }

    public int bits;

    public DeviceInfo payload;

    public byte initState;

    public WrapperMessage() {
    }

    public WrapperMessage(U1_2 builder) {
        super(builder);
    }

    @Override
    public final f2 C() {
        final f2 accessorTable = Descriptors.entryAccessorTable;
        accessorTable.c(WrapperMessage.class, EntriesBuilder.class);
        return accessorTable;
    }

    public final boolean hasPayload() {
        return (this.bits & 0x1) != 0;
    }

    public final DeviceInfo getEntry() {
        DeviceInfo entry = this.payload;
        return entry == null ? DeviceInfo.DEFAULT_INSTANCE : entry;
    }

    @Override
    public final boolean o() {
        byte state = this.initState;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        this.initState = 1;
        return true;
    }

    /**
     * The entry is written whenever its presence bit is set, even if it equals the default.
     */
    @Override
    public final void g(p3.l output) throws fileio.FileException {
        if ((this.bits & 0x1) != 0) {
            output.J(1, getEntry());
        }
        d.g(output);
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bits & 0x1) != 0) {
            size = p3.l.u(1, getEntry());
        }
        return this.c = d.b() + size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WrapperMessage)) {
            return super.equals(obj);
        }
        WrapperMessage other = (WrapperMessage) obj;
        if (hasPayload() != other.hasPayload()) {
            return false;
        }
        if (hasPayload() && !getEntry().equals(other.getEntry())) {
            return false;
        }
        return d.equals(other.d);
    }

    /**
     * Cached in b with 0 meaning not computed. The entry joins the hash only when present.
     */
    @Override
    public final int hashCode() {
        int hash = this.b;
        if (hash != 0) {
            return hash;
        }
        hash = Descriptors.entryDescriptor.hashCode() + 779;
        if (hasPayload()) {
            hash = androidx.work.u_2.g(hash, 37, 1, 53) + getEntry().hashCode();
        }
        hash = hash * 29 + d.hashCode();
        this.b = hash;
        return hash;
    }

    @Override
    public final E2 n() {
        return PARSER;
    }

    @Override
    public final EntriesBuilder c() {
        EntriesBuilder builder = new EntriesBuilder();
        if (this != defaultInstance) {
            builder.mergeFromEntries(this);
        }
        return builder;
    }

    @Override
    public final p3.a_2 t() {
        return defaultInstance.c();
    }

    @Override
    public final p3.a_2 v() {
        return c();
    }

    @Override
    public final p3.a_2 u(androidx.room.p_2 parent) {
        return new EntriesBuilder(parent);
    }

    @Override
    public final p3.c_2 f() {
        return defaultInstance;
    }
}
