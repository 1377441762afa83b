// Stand-in (protobuf runtime under the app's obfuscated names): p3.h2_2 = com.google.protobuf.GeneratedMessage,
// the base of the app's generated messages. The messages write, size, parse and compare themselves;
// this base keeps the memoized hash and size, the unknown fields, and turns a message into bytes.
// Descriptors are inert (the app's descriptor data is empty), so there is no reflection here.
package p3;

import java.io.IOException;

public abstract class h2_2 implements A2_2 {
    /** memoizedHashCode (0 = not computed) */
    public int b;
    /** memoizedSize (-1 = not computed) */
    public int c = -1;
    /** unknownFields */
    public UnknownFieldSet d;

    public h2_2() {
        this.d = UnknownFieldSet.EMPTY;
    }

    public h2_2(U1_2 builder) {
        this.d = builder.unknownFields();
    }

    /** isStringEmpty: a string field holds a String or a j_2 */
    public static boolean D(Object value) {
        return value instanceof String ? ((String) value).isEmpty() : ((j_2) value).isEmpty();
    }

    /** writeString(output, field, value) */
    public static void F(l output, int field, Object value) {
        if (value instanceof String) {
            output.writeString(field, (String) value);
        } else {
            output.D(field, (j_2) value);
        }
    }

    /** computeStringSize(field, value) */
    public static int z(int field, Object value) {
        if (value instanceof String) {
            return com.google.protobuf.CodedOutputStream.computeStringSize(field, (String) value);
        }
        return l.q(field, (j_2) value);
    }

    /** internalGetFieldAccessorTable */
    public abstract f2 C();

    /** getSerializedSize */
    @Override
    public abstract int b();

    /** writeTo */
    @Override
    public abstract void g(l output) throws IOException;

    /** getParserForType */
    public abstract E2 n();

    /** isInitialized */
    @Override
    public abstract boolean o();

    /** getDefaultInstanceForType */
    public abstract c_2 f();

    /** toBuilder (typed) */
    public abstract U1_2 c();

    /** newBuilderForType */
    public abstract a_2 t();

    /** newBuilderForType(BuilderParent) */
    public abstract a_2 u(androidx.room.p_2 parent);

    /** toBuilder */
    public abstract a_2 v();

    /** toByteArray */
    @Override
    public byte[] w() {
        byte[] result = new byte[b()];
        l output = l.of(result);
        try {
            g(output);
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + getClass().getName() + " to a byte array threw an IOException.", e);
        }
        output.checkNoSpaceLeft();
        return result;
    }

    /** Messages of another type are never equal (the generated equals handles its own type). */
    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
