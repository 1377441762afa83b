// Stand-in (protobuf runtime under the app's obfuscated names): androidx.room.p_2 =
// com.google.protobuf.SingleFieldBuilder (R8 moved it into this package; it is no Room class).
// Holds one message field of a builder either as a message or as a nested builder.
package androidx.room;

import p3.U1_2;
import p3.b;
import p3.h2_2;

public final class p_2 implements b {
    private b parent;
    private U1_2 builder;
    private h2_2 message;
    private boolean isClean;

    public p_2(h2_2 message, b parent, boolean isClean) {
        if (message == null) {
            throw new NullPointerException();
        }
        this.message = message;
        this.parent = parent;
        this.isClean = isClean;
    }

    /** getMessage */
    public h2_2 d() {
        if (message == null) {
            message = (h2_2) builder.k();
        }
        return message;
    }

    /** build */
    public h2_2 a() {
        isClean = true;
        return d();
    }

    /** getBuilder */
    public U1_2 c() {
        if (builder == null) {
            builder = (U1_2) message.u(this);
            builder.w(message);
            builder.L();
        }
        onChanged();
        return builder;
    }

    /** mergeFrom */
    public p_2 g(h2_2 value) {
        if (builder == null && message == message.f()) {
            message = value;
        } else {
            c().w(value);
        }
        onChanged();
        return this;
    }

    private void onChanged() {
        if (builder != null) {
            message = null;
        }
        if (isClean && parent != null) {
            parent.b();
            isClean = false;
        }
    }

    /** markDirty */
    @Override
    public void b() {
        onChanged();
    }
}
