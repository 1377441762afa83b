/*
 * Accumulates the one optional field of a WrapperMessage, a DeviceInfo payload, and builds the
 * message from it. The payload is held either as a plain value in entries or, once
 * getEntriesFieldBuilder has run, inside the nested entriesBuilder, which from then on replaces
 * entries. Bit 0 of bitField0 records that the field is set. Stream parsing, merging from another
 * message and building all read and write this shared state.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

/**
 * Builder for {@link WrapperMessage}.
 */
public final class EntriesBuilder extends U1_2 {

    /**
     * Set bit 0 means the payload field has a value; no other bit is used in this class.
     */
    public int bitField0;

    public DeviceInfo entries;

    public androidx.room.p_2 entriesBuilder;

    public EntriesBuilder() {
        super(null);
        WrapperMessage defaultInstance = WrapperMessage.defaultInstance;
    }

    public EntriesBuilder(p3.b b) {
        super(b);
    }

    public f2 I() {
        final f2 accessorTable = Descriptors.entryAccessorTable;
        accessorTable.c(WrapperMessage.class, EntriesBuilder.class);
        return accessorTable;
    }

    public q1_2 j() {
        return Descriptors.entryDescriptor;
    }

    public boolean o() {
        return true;
    }

    /**
     * Resets initState to -1 and copies the payload only when bit 0 is set, taking it from entries
     * or from the nested builder's a() when one exists. It then marks bit 0 in the result, and L()
     * runs before the message is returned.
     */
    public WrapperMessage k() {
        final WrapperMessage result = new WrapperMessage(this);

        int bits = 0;
        result.initState = -1;

        if (bitField0 != 0) {
            if ((bitField0 & 1) != 0) {
                if (entriesBuilder == null) {
                    result.payload = entries;
                } else {
                    result.payload = (DeviceInfo) entriesBuilder.a();
                }
                bits |= 1;
            }

            result.bits |= bits;
        }

        L();
        return result;
    }

    public p3.c_2 f() {
        return WrapperMessage.defaultInstance;
    }

    public p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    public z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    /**
     * Builds the message and, if its o() is false, throws what p3.a_2.B returns; r() builds
     * without that check.
     */
    public p3.c_2 q() {
        final WrapperMessage result = k();

        if (!result.o()) {
            throw p3.a_2.B(result);
        }

        return result;
    }

    public p3.c_2 r() {
        return k();
    }

    public void v(p3.c_2 other) {
        if (other instanceof WrapperMessage) {
            mergeFromEntries((WrapperMessage) other);
        } else {
            super.v(other);
        }
    }

    public p3.a_2 w(p3.c_2 other) {
        if (other instanceof WrapperMessage) {
            mergeFromEntries((WrapperMessage) other);
        } else {
            super.v(other);
        }

        return this;
    }

    public void x(p3.k_2 input, Q1 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
    }

    public A2_2 a() {
        final WrapperMessage result = k();
        if (!result.o()) throw p3.a_2.B(result);
        return result;
    }

    /**
     * Creates the nested builder on first use, seeded with entries or with
     * DeviceInfo.DEFAULT_INSTANCE when entries is null. It then clears entries so the payload has
     * one holder from then on.
     */
    public androidx.room.p_2 getEntriesFieldBuilder() {
        if (entriesBuilder == null) {
            DeviceInfo current;

            if (entriesBuilder == null) {
                current = (entries != null) ? entries : DeviceInfo.DEFAULT_INSTANCE;
            } else {
                current = (DeviceInfo) entriesBuilder.d();
            }

            final p3.b parent = H();
            final boolean clean = d;
            this.entriesBuilder = new androidx.room.p_2(current, parent, clean);
            entries = null;
        }

        return entriesBuilder;
    }

    /**
     * Merging the default instance does nothing; otherwise a present payload is merged in and the
     * other message's d is handed to J.
     */
    public void mergeFromEntries(WrapperMessage itembuilder) {
        if (itembuilder == WrapperMessage.defaultInstance) {
            return;
        } else {
            if (itembuilder.hasPayload()) {
                mergeFromPayload(itembuilder.getEntry());
            }

            J(itembuilder.d);
            M();
        }
    }

    /**
     * When the field is already set to a non-default value, the item is merged into it through the
     * nested builder; when the field is unset, null or the default, the item replaces it. For
     * example, with bit 0 clear and entries null, entries becomes the item and bit 0 is set below.
     */
    private void mergeFromPayload(DeviceInfo item) {
        if (entriesBuilder == null) {
            if ((bitField0 & 1) != 0) {
                if (entries != null) {
                    if (entries != DeviceInfo.DEFAULT_INSTANCE) {
                        bitField0 |= 1;
                        M();
                        ((DeviceInfoBuilder) getEntriesFieldBuilder().c()).mergeFrom(item);
                    } else {
                        entries = item;
                    }
                } else {
                    entries = item;
                }
            } else {
                entries = item;
            }
        } else {
            entriesBuilder.g(item);
        }

        // After a switch to the nested builder, entries is null, so this only marks a value stored
        // directly.
        if (entries != null) {
            bitField0 |= 1;
            M();
        }
    }

    public void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
        try {
            // A null registry throws NullPointerException here, before any input is read.
            extensionRegistry.getClass();

            boolean done = false;

            while (!done) {
                try {
                    try {
                        final int tag = input.q();

                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (1 << 3) | 2, field 1 with wire type 2; its bytes are
                            // merged into the nested builder, creating it if needed.
                            case 10:
                                input.j(getEntriesFieldBuilder().c(), extensionRegistry);
                                bitField0 |= 1;
                                break;
                            default: {
                                // The handler from t() consumes an unknown tag; a false return
                                // stops the loop.
                                if (!t().s(tag, input)) {
                                    done = true;
                                }

                                break;
                            }
                        }

                    } catch (o2_2 e) {
                        throw e.c();
                    }
                } catch (Throwable e) {
                    // M() runs on this failure path as well as after a normal end.
                    M();
                    throw e;
                }
            }
            M();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable unchanged; the unchecked cast lets checked exceptions leave methods
     * that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
