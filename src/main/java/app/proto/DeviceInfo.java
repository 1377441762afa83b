package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.V2_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

/**
 * bitField0_ here uses only 0x1, for details presence. Every other field counts as present exactly
 * when it holds a non-default value.
 */
public final class DeviceInfo extends h2_2 {
    public int bitField0_;
    public volatile String manufacturer;
    public volatile String model;
    public volatile String name;
    public int protocolVersion;
    public V2_2 details;
    public volatile String serialNumber;
    public volatile String locale;
    public boolean enabled;
    public int count;
    public byte memoizedIsInitialized;
    public static final DeviceInfo DEFAULT_INSTANCE;
    public static final ItemParser PARSER;
    public DeviceInfo(U1_2 builder) {
        super(builder);
    }
    public DeviceInfo() {}
    @Override
    public final f2 C() {
        f2 accessorTable = Descriptors.deviceInfoAccessorTable;
        accessorTable.c(DeviceInfo.class, DeviceInfoBuilder.class);
        return accessorTable;
    }
    public final boolean hasDetails() {
        return (this.bitField0_ & 0x1) != 0;
    }
    public final V2_2 getDetails() {
        V2_2 details = this.details;
        return details == null ? V2_2.h : details;
    }
    /**
     * memoizedIsInitialized is -1 when not yet checked, 1 for true and 0 for false. The first call
     * stores 1.
     */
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
     * Fields are written in field-number order and only when non-default, so empty strings,
     * protocolVersion 0, false and count 0 are skipped. Details are written whenever the presence
     * bit is set, even if they equal V2_2.h.
     */
    @Override
    public final void g(p3.l output) throws fileio.FileException {
        if (!h2_2.D(this.manufacturer)) {
            h2_2.F(output, 1, this.manufacturer);
        }
        if (!h2_2.D(this.model)) {
            h2_2.F(output, 2, this.model);
        }
        if (!h2_2.D(this.name)) {
            h2_2.F(output, 3, this.name);
        }
        // Unknown.a() is 0, so KS4 (4) is written and Unknown is not.
        if (this.protocolVersion != ProtocolVersion.Unknown.a()) {
            output.H(4, this.protocolVersion);
        }
        if ((this.bitField0_ & 0x1) != 0) {
            output.J(5, getDetails());
        }
        if (!h2_2.D(this.serialNumber)) {
            h2_2.F(output, 6, this.serialNumber);
        }
        if (!h2_2.D(this.locale)) {
            h2_2.F(output, 7, this.locale);
        }
        boolean b = this.enabled;
        if (b) {
            output.C(8, b);
        }
        int n = this.count;
        if (n != 0) {
            output.M(9, 0);
            output.N(n);
        }
        d.g(output);
    }
    /**
     * Must apply exactly the same skip rules as g(), or the cached size disagrees with the bytes
     * written. The result is cached in c with -1 meaning not yet computed, so later field changes
     * are not picked up.
     */
    @Override
    public final int b() {
        int n = this.c;
        if (n != -1) {
            return n;
        }
        int size;
        if (!h2_2.D(this.manufacturer)) {
            size = h2_2.z(1, this.manufacturer);
        } else {
            size = 0;
        }
        if (!h2_2.D(this.model)) {
            size += h2_2.z(2, this.model);
        }
        if (!h2_2.D(this.name)) {
            size += h2_2.z(3, this.name);
        }
        if (this.protocolVersion != ProtocolVersion.Unknown.a()) {
            size += p3.l.r(4, this.protocolVersion);
        }
        if ((0x1 & this.bitField0_) != 0) {
            size += p3.l.u(5, getDetails());
        }
        if (!h2_2.D(this.serialNumber)) {
            size += h2_2.z(6, this.serialNumber);
        }
        if (!h2_2.D(this.locale)) {
            size += h2_2.z(7, this.locale);
        }
        if (this.enabled) {
            size += p3.l.p(8);
        }
        int countValue = this.count;
        if (countValue != 0) {
            int tagSize = p3.l.w(9);
            size += p3.l.x(countValue) + tagSize;
        }
        return this.c = d.b() + size;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return super.equals(obj);
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        if (!getManufacturer().equals(deviceInfo.getManufacturer())) {
            return false;
        }
        if (!getModel().equals(deviceInfo.getModel())) {
            return false;
        }
        if (!getName().equals(deviceInfo.getName())) {
            return false;
        }
        if (this.protocolVersion != deviceInfo.protocolVersion) {
            return false;
        }
        // Details are compared only when both sides have the presence bit. Two messages without it
        // are equal whatever their details field holds.
        if (hasDetails() != deviceInfo.hasDetails()) {
            return false;
        }
        if (hasDetails() && !getDetails().equals(deviceInfo.getDetails())) {
            return false;
        }
        if (!getSerialNumber().equals(deviceInfo.getSerialNumber())) {
            return false;
        }
        if (!getLocale().equals(deviceInfo.getLocale())) {
            return false;
        }
        if (this.enabled != deviceInfo.enabled) {
            return false;
        }
        if (this.count != deviceInfo.count) {
            return false;
        }
        if (!d.equals(deviceInfo.d)) {
            return false;
        }
        return true;
    }
    /**
     * Cached in b with 0 meaning not computed, so a hash that truly comes out 0 is recomputed on
     * every call. Each step multiplies by 37, adds the next field number and multiplies by 53. For
     * example, after manufacturer the value is ((hm + h) * 37 + 2) * 53. It must use the same
     * fields and presence rules as equals.
     */
    @Override
    public final int hashCode() {
        int n = this.b;
        if (n != 0) {
            return n;
        }
        int hash = androidx.work.u_2.j(Descriptors.deviceInfoDescriptor, 779, 37, 1, 53);
        hash = ((getManufacturer().hashCode() + hash) * 37 + 2) * 53;
        hash = ((getModel().hashCode() + hash) * 37 + 3) * 53;
        hash = ((getName().hashCode() + hash) * 37 + 4) * 53 + this.protocolVersion;
        if (hasDetails()) {
            int mixed = androidx.work.u_2.g(hash, 37, 5, 53);
            hash = getDetails().hashCode() + mixed;
        }
        int mixed = androidx.work.u_2.g(hash, 37, 6, 53);
        hash = ((getSerialNumber().hashCode() + mixed) * 37 + 7) * 53;
        hash = ((getLocale().hashCode() + hash) * 37 + 8) * 53;
        hash = (((m2_2.a(this.enabled) + hash) * 37 + 9) * 53 + this.count) * 29;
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
    /**
     * DeviceInfoBuilder(parent) leaves the strings null, so they are set here.
     */
    @Override
    public final p3.a_2 u(androidx.room.p_2 parent) {
        DeviceInfoBuilder deviceInfoBuilder = new DeviceInfoBuilder(parent);
        deviceInfoBuilder.manufacturer = "";
        deviceInfoBuilder.model = "";
        deviceInfoBuilder.name = "";
        deviceInfoBuilder.protocolVersion = 0;
        deviceInfoBuilder.serialNumber = "";
        deviceInfoBuilder.locale = "";
        return deviceInfoBuilder;
    }
    @Override
    public final E2 n() {
        return PARSER;
    }
    public final String getManufacturer() {
        String value = this.manufacturer;
        if (value != null) {
            return value;
        }
        return this.manufacturer = ((p3.j_2) (Object) value).i();
    }
    public final String getModel() {
        String value = this.model;
        if (value != null) {
            return value;
        }
        return this.model = ((p3.j_2) (Object) value).i();
    }
    public final String getName() {
        String value = this.name;
        if (value != null) {
            return value;
        }
        return this.name = ((p3.j_2) (Object) value).i();
    }
    public final String getSerialNumber() {
        String value = this.serialNumber;
        if (value != null) {
            return value;
        }
        return this.serialNumber = ((p3.j_2) (Object) value).i();
    }
    public final String getLocale() {
        String value = this.locale;
        if (value != null) {
            return value;
        }
        return this.locale = ((p3.j_2) (Object) value).i();
    }
    /**
     * The copy is built with mergeFrom, which skips default values and takes details only when
     * hasDetails(). The new builder's bits therefore cover just the non-default fields.
     */
    @Override
    public final DeviceInfoBuilder c() {
        DeviceInfoBuilder deviceInfoBuilder;
        if (this == DEFAULT_INSTANCE) {
            deviceInfoBuilder = new DeviceInfoBuilder();
        } else {
            deviceInfoBuilder = new DeviceInfoBuilder();
            deviceInfoBuilder.mergeFrom(this);
        }
        return deviceInfoBuilder;
    }
    @Override
    public final p3.c_2 f() {
        return DEFAULT_INSTANCE;
    }
    static {
        G2_2.a(DeviceInfo.class.getName());
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.manufacturer = "";
        deviceInfo.model = "";
        deviceInfo.name = "";
        deviceInfo.protocolVersion = 0;
        deviceInfo.serialNumber = "";
        deviceInfo.locale = "";
        deviceInfo.enabled = false;
        deviceInfo.count = 0;
        deviceInfo.memoizedIsInitialized = -1;
        deviceInfo.manufacturer = "";
        deviceInfo.model = "";
        deviceInfo.name = "";
        deviceInfo.protocolVersion = 0;
        deviceInfo.serialNumber = "";
        deviceInfo.locale = "";
        DEFAULT_INSTANCE = deviceInfo;
        PARSER = new ItemParser();
    }
}
