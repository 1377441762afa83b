// Stand-in (protobuf runtime under the app's obfuscated names): p3.l = com.google.protobuf.CodedOutputStream.
// Writes the real wire format by handing on to protobuf-java's CodedOutputStream; the static size
// functions forward to its computeXxxSize. Write errors (only "out of space" for the fixed-size
// arrays used here) are thrown unchanged, undeclared.
package p3;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class l {
    final CodedOutputStream out;

    private l(CodedOutputStream out) {
        this.out = out;
    }

    static l of(byte[] target) {
        return new l(CodedOutputStream.newInstance(target));
    }

    static l of(java.io.OutputStream target) {
        return new l(CodedOutputStream.newInstance(target));
    }

    /** computeBoolSize(field, value) (the value does not change the size) */
    public static int p(int field) {
        return CodedOutputStream.computeBoolSize(field, false);
    }

    /** computeBytesSize */
    public static int q(int field, j_2 value) {
        return CodedOutputStream.computeByteArraySize(field, value.array());
    }

    /** computeEnumSize */
    public static int r(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    /** computeInt32Size */
    public static int s(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    /** computeMessageSize */
    public static int u(int field, c_2 value) {
        int size = value.b();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    /** computeTagSize */
    public static int w(int field) {
        return CodedOutputStream.computeTagSize(field);
    }

    /** computeInt32SizeNoTag */
    public static int x(int value) {
        return CodedOutputStream.computeInt32SizeNoTag(value);
    }

    /** computeInt64Size */
    public static int y(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    /** computeInt64SizeNoTag */
    public static int z(long value) {
        return CodedOutputStream.computeInt64SizeNoTag(value);
    }

    /** writeBool */
    public void C(int field, boolean value) {
        try {
            out.writeBool(field, value);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** writeBytes */
    public void D(int field, j_2 value) {
        try {
            out.writeByteArray(field, value.array());
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** writeInt32 / writeEnum */
    public void H(int field, int value) {
        try {
            out.writeInt32(field, value);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** writeMessage */
    public void J(int field, c_2 value) {
        try {
            out.writeTag(field, 2);
            out.writeUInt32NoTag(value.b());
            value.g(this);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** writeTag */
    public void M(int field, int wireType) {
        try {
            out.writeTag(field, wireType);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** writeInt32NoTag */
    public void N(int value) {
        try {
            out.writeInt32NoTag(value);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** writeInt64 */
    public void O(int field, long value) {
        try {
            out.writeInt64(field, value);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    void writeString(int field, String value) {
        try {
            out.writeString(field, value);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    void writeRaw(byte[] value) {
        try {
            out.writeRawBytes(value);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    void finish() {
        try {
            out.flush();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    void checkNoSpaceLeft() {
        out.checkNoSpaceLeft();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
