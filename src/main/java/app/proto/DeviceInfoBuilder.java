/*
 * Collects DeviceInfo values from another DeviceInfo through mergeFrom or from an encoded stream
 * through readFromStream, and turns them into a DeviceInfo in k(). bitField0_ records which fields
 * were assigned, one bit per field in field-number order from 0x1 for manufacturer to 0x100 for
 * count, and k() copies only flagged fields. The details value lives in details until
 * getDetailsFieldBuilder runs; from then on detailsBuilder owns it and details stays null. a() and
 * q() build and then check the result through DeviceInfo.o(), while r() builds without the check.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.U2_2;
import p3.V2_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class DeviceInfoBuilder extends U1_2 {
    /**
     * Bits 0x1 to 0x100 flag fields 1 to 9; for example 0x18 means protocolVersion and details
     * were assigned.
     */
    public int bitField0_;
    public String manufacturer;
    public String model;
    public String name;
    public int protocolVersion;
    public V2_2 details;
    /**
     * Null until getDetailsFieldBuilder runs; after that it, not details, holds the value.
     */
    public androidx.room.p_2 detailsBuilder;
    public String serialNumber;
    public String locale;
    public boolean enabled;
    public int count;

    @Override
    public final f2 I() {
        f2 accessorTable = Descriptors.entriesAccessorTable;
        accessorTable.c(DeviceInfo.class, DeviceInfoBuilder.class);
        return accessorTable;
    }

    /**
     * Strings start empty rather than null, matching the default instance.
     */
    public DeviceInfoBuilder() {
        super(null);
        this.manufacturer = "";
        this.model = "";
        this.name = "";
        this.protocolVersion = 0;
        this.serialNumber = "";
        this.locale = "";
        // Reading the default instance makes sure DeviceInfo is initialized.
        DeviceInfo deviceInfo = DeviceInfo.DEFAULT_INSTANCE;
    }

    /**
     * Leaves the strings null; DeviceInfo.u sets them to empty right after calling this.
     */
    public DeviceInfoBuilder(p3.b parent) {
        super(parent);
    }

    @Override
    public final q1_2 j() {
        return Descriptors.entriesDescriptor;
    }

    /**
     * Like e and x, reads the stream into this builder; this one also returns the builder.
     */
    @Override
    public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
        readFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final A2_2 a() {
        // With DeviceInfo.o as shown, a message fresh from k() starts at -1 and is reported
        // initialized, so the throw is not reached.
        DeviceInfo deviceInfo = k();
        if (!deviceInfo.o()) {
            throw p3.a_2.B(deviceInfo);
        }
        return deviceInfo;
    }

    @Override
    public final p3.c_2 f() {
        return DeviceInfo.DEFAULT_INSTANCE;
    }

    @Override
    public final p3.c_2 r() {
        // Builds without the o() check that a and q apply.
        return k();
    }

    @Override
    public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
        readFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final p3.c_2 q() {
        DeviceInfo deviceInfo = k();
        if (!deviceInfo.o()) {
            throw p3.a_2.B(deviceInfo);
        }
        return deviceInfo;
    }

    @Override
    public final DeviceInfo k() {
        // Starts from default values and copies only flagged fields, so an unflagged field keeps
        // its default whatever the builder holds. Example: bitField0_ 0x18 copies protocolVersion
        // and details, and the message's bitField0_ ends as 0x1.
        DeviceInfo deviceInfo = new DeviceInfo(this);
        deviceInfo.manufacturer = "";
        deviceInfo.model = "";
        deviceInfo.name = "";
        int toBits = 0;
        deviceInfo.protocolVersion = 0;
        deviceInfo.serialNumber = "";
        deviceInfo.locale = "";
        deviceInfo.enabled = false;
        deviceInfo.count = 0;
        deviceInfo.memoizedIsInitialized = -1;
        int fromBits = this.bitField0_;
        if (fromBits != 0) {
            if ((fromBits & 0x1) != 0) {
                deviceInfo.manufacturer = this.manufacturer;
            }
            if ((fromBits & 0x2) != 0) {
                deviceInfo.model = this.model;
            }
            if ((fromBits & 0x4) != 0) {
                deviceInfo.name = this.name;
            }
            if ((fromBits & 0x8) != 0) {
                deviceInfo.protocolVersion = this.protocolVersion;
            }
            if ((fromBits & 0x10) != 0) {
                androidx.room.p_2 detailsBuilder = this.detailsBuilder;
                // An existing details builder supplies the value through a(); otherwise the plain
                // details field is used.
                deviceInfo.details = detailsBuilder == null ? this.details : (V2_2) detailsBuilder.a();
                toBits = 0x1;
            }
            if ((fromBits & 0x20) != 0) {
                deviceInfo.serialNumber = this.serialNumber;
            }
            if ((fromBits & 0x40) != 0) {
                deviceInfo.locale = this.locale;
            }
            if ((fromBits & 0x80) != 0) {
                deviceInfo.enabled = this.enabled;
            }
            if ((fromBits & 0x100) != 0) {
                deviceInfo.count = this.count;
            }
            deviceInfo.bitField0_ |= toBits;
        }
        L();
        return deviceInfo;
    }

    @Override
    public final void v(p3.c_2 other) {
        // Another DeviceInfo is merged field by field; any other type goes to the superclass
        // merge.
        if (other instanceof DeviceInfo) {
            mergeFrom((DeviceInfo) other);
        } else {
            super.v(other);
        }
    }

    @Override
    public final p3.a_2 w(p3.c_2 other) {
        // Same as v but returns this; other types go to super.v.
        if (other instanceof DeviceInfo) {
            mergeFrom((DeviceInfo) other);
        } else {
            super.v(other);
        }
        return this;
    }

    public final void mergeFrom(DeviceInfo deviceInfo) {
        // Merging the default instance would change nothing, so it returns before any bits are
        // touched.
        if (deviceInfo == DeviceInfo.DEFAULT_INSTANCE) {
            return;
        }
        // Only non-empty strings, non-zero numbers and true are taken, so a merge never clears a
        // field; merging a message whose count is 0 keeps this builder's count.
        if (!deviceInfo.getManufacturer().isEmpty()) {
            this.manufacturer = deviceInfo.manufacturer;
            this.bitField0_ = (this.bitField0_ | 0x1);
            M();
        }
        if (!deviceInfo.getModel().isEmpty()) {
            this.model = deviceInfo.model;
            this.bitField0_ = (this.bitField0_ | 0x2);
            M();
        }
        if (!deviceInfo.getName().isEmpty()) {
            this.name = deviceInfo.name;
            this.bitField0_ = (this.bitField0_ | 0x4);
            M();
        }
        int otherProtocolVersion = deviceInfo.protocolVersion;
        if (otherProtocolVersion != 0) {
            protocolVersion = otherProtocolVersion;
            bitField0_ = (bitField0_ | 0x8);
            M();
        }
        // Runs only when the other message has details. Without a details builder, a stored
        // details that is set, non-null and not V2_2.h has the other value merged into a new field
        // builder through P; otherwise the other value replaces details. An existing builder
        // receives it through g.
        if (deviceInfo.hasDetails()) {
            V2_2 otherDetails = deviceInfo.getDetails();
            androidx.room.p_2 detailsBuilder = this.detailsBuilder;
            if (detailsBuilder == null) {
                int bits = this.bitField0_;
                if ((bits & 0x10) != 0) {
                    V2_2 details = this.details;
                    if (details != null && details != V2_2.h) {
                        this.bitField0_ = bits | 0x10;
                        M();
                        ((U2_2) getDetailsFieldBuilder().c()).P(otherDetails);
                    } else {
                        this.details = otherDetails;
                    }
                } else {
                    this.details = otherDetails;
                }
            } else {
                detailsBuilder.g(otherDetails);
            }
            // The bit is set here only while details is non-null.
            if (this.details != null) {
                bitField0_ = (bitField0_ | 0x10);
                M();
            }
        }
        if (!deviceInfo.getSerialNumber().isEmpty()) {
            this.serialNumber = deviceInfo.serialNumber;
            this.bitField0_ = (this.bitField0_ | 0x20);
            M();
        }
        if (!deviceInfo.getLocale().isEmpty()) {
            this.locale = deviceInfo.locale;
            this.bitField0_ = (this.bitField0_ | 0x40);
            M();
        }
        boolean b = deviceInfo.enabled;
        if (b) {
            this.enabled = b;
            this.bitField0_ = (this.bitField0_ | 0x80);
            M();
        }
        int otherCount = deviceInfo.count;
        if (otherCount != 0) {
            this.count = otherCount;
            this.bitField0_ = (this.bitField0_ | 0x100);
            M();
        }
        // The other message's d is passed to J after the numbered fields.
        J(deviceInfo.d);
        M();
    }

    @Override
    public final boolean o() {
        return true;
    }

    /**
     * Reads tag after tag until a 0 tag or one that t().s declines; each known tag stores its
     * field and sets its bit, so a repeated tag overwrites the earlier value. Tags are the field
     * number times eight plus a wire type: 10 is field 1 with type 2, and 32 is field 4 with type
     * 0.
     */
    public final void readFromStream(p3.k_2 input, Q1 extensionRegistry) {
        try {
            // A null registry fails before anything is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.q();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.manufacturer = input.p();
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                            if (tag == 18) {
                                this.model = input.p();
                                this.bitField0_ |= 0x2;
                                continue;
                            }
                            if (tag == 26) {
                                this.name = input.p();
                                this.bitField0_ |= 0x4;
                                continue;
                            }
                            if (tag == 32) {
                                // The raw number is kept, so a version with no ProtocolVersion
                                // constant, such as 7, survives the read.
                                this.protocolVersion = input.m();
                                this.bitField0_ |= 0x8;
                                continue;
                            }
                            if (tag == 42) {
                                // Reads into the field builder's value, which creates the builder
                                // if needed and takes over any details already stored.
                                input.j(getDetailsFieldBuilder().c(), extensionRegistry);
                                this.bitField0_ |= 0x10;
                                continue;
                            }
                            if (tag == 50) {
                                this.serialNumber = input.p();
                                this.bitField0_ |= 0x20;
                                continue;
                            }
                            if (tag == 58) {
                                this.locale = input.p();
                                this.bitField0_ |= 0x40;
                                continue;
                            }
                            if (tag == 64) {
                                this.enabled = input.f();
                                this.bitField0_ |= 0x80;
                                continue;
                            }
                            if (tag == 72) {
                                this.count = input.m();
                                this.bitField0_ |= 0x100;
                                continue;
                            }
                            // Unmatched tags go to t().s; a false result ends the loop.
                            if (t().s(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (o2_2 o2_2) {
                        throw o2_2.c();
                    }
                } catch (Throwable e) {
                    // Fields read before a failure stay assigned with their bits set; M is still
                    // called before the exception is rethrown.
                    M();
                    throw e;
                }
            }
            M();
        } catch (Throwable thrown) {
            // Lets checked exceptions escape through rethrow without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Creates the field builder only once, from details or from V2_2.h when details is null, with
     * H() as parent and d as the third argument. It then clears details so only the builder holds
     * the value.
     */
    public final androidx.room.p_2 getDetailsFieldBuilder() {
        androidx.room.p_2 detailsBuilder = this.detailsBuilder;
        if (detailsBuilder == null) {
            V2_2 details;
            if (detailsBuilder == null) {
                details = this.details;
                if (details == null) {
                    details = V2_2.h;
                }
            } else {
                details = (V2_2) detailsBuilder.d();
            }
            p3.b parent = H();
            boolean clean = this.d;
            this.detailsBuilder = new androidx.room.p_2(details, parent, clean);
            this.details = null;
        }
        return this.detailsBuilder;
    }

    @Override
    public final void x(p3.k_2 input, Q1 extensionRegistry) {
        readFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
