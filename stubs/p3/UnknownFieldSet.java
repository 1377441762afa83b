// Stand-in (protobuf runtime under the app's obfuscated names): the unknown-field set of a message
// (com.google.protobuf.UnknownFieldSet; the app never names this class, it only reads the field
// h2_2.d and calls U1_2.t().s(tag, input)). Unknown fields are kept as their raw wire bytes and
// written back unchanged.
package p3;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    static final UnknownFieldSet EMPTY = new UnknownFieldSet(new byte[0]);

    private final byte[] raw;

    private UnknownFieldSet(byte[] raw) {
        this.raw = raw;
    }

    /** getSerializedSize */
    public int b() {
        return raw.length;
    }

    /** writeTo */
    public void g(l output) {
        if (raw.length != 0) {
            output.writeRaw(raw);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof UnknownFieldSet && Arrays.equals(raw, ((UnknownFieldSet) other).raw));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(raw);
    }

    /** UnknownFieldSet.Builder */
    public static final class Builder {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Builder() {
        }

        /** mergeFieldFrom(tag, input): keeps the field; false when the tag ends a group */
        public boolean s(int tag, k_2 input) throws IOException {
            return input.copyField(tag, out);
        }

        void merge(UnknownFieldSet other) {
            if (other.raw.length == 0) {
                return;
            }
            try {
                out.writeRawBytes(other.raw);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        UnknownFieldSet build() {
            try {
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.size() == 0 ? EMPTY : new UnknownFieldSet(bytes.toByteArray());
        }
    }
}
