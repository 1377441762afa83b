// Stand-in (protobuf runtime under the app's obfuscated names): p3.k_2 = com.google.protobuf.CodedInputStream.
// Reads the real wire format by handing on to protobuf-java's CodedInputStream; its parse errors
// come out as o2_2.
package p3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class k_2 {
    private static final int RECURSION_LIMIT = 100;

    private final CodedInputStream in;
    private int depth;

    private k_2(CodedInputStream in) {
        this.in = in;
    }

    static k_2 of(byte[] data) {
        return new k_2(CodedInputStream.newInstance(data));
    }

    private static o2_2 fail(InvalidProtocolBufferException e) {
        return new o2_2(e.getMessage());
    }

    /** readTag */
    public int q() throws IOException {
        try {
            return in.readTag();
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** readStringRequireUtf8 */
    public String p() throws IOException {
        try {
            return in.readStringRequireUtf8();
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** readInt32 / readEnum */
    public int m() throws IOException {
        try {
            return in.readInt32();
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** readInt64 */
    public long n() throws IOException {
        try {
            return in.readInt64();
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** readBool */
    public boolean f() throws IOException {
        try {
            return in.readBool();
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** readBytes */
    public j_2 g() throws IOException {
        try {
            return j_2.wrap(in.readByteArray());
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** readMessage(Parser, ExtensionRegistryLite): a length-delimited message parsed by the parser */
    public Object i(E2 parser, Q1 extensionRegistry) throws IOException {
        int oldLimit = enter();
        Object message = parser.b(this, extensionRegistry);
        leave(oldLimit);
        return message;
    }

    /** readMessage(Builder, ExtensionRegistryLite): a length-delimited message merged into the builder */
    public void j(z2_2 builder, Q1 extensionRegistry) throws IOException {
        int oldLimit = enter();
        builder.e(this, extensionRegistry);
        leave(oldLimit);
    }

    private int enter() throws IOException {
        try {
            int length = in.readRawVarint32();
            if (depth >= RECURSION_LIMIT) {
                throw new o2_2("Protocol message had too many levels of nesting.");
            }
            int oldLimit = in.pushLimit(length);
            depth++;
            return oldLimit;
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    private void leave(int oldLimit) throws IOException {
        try {
            in.checkLastTagWas(0);
            depth--;
            if (in.getBytesUntilLimit() != 0) {
                throw new o2_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            in.popLimit(oldLimit);
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** checkLastTagWas */
    void checkLastTagWas(int tag) throws IOException {
        try {
            in.checkLastTagWas(tag);
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }

    /** skipField(tag, output): copies an unknown field to output; false on an end-group tag */
    boolean copyField(int tag, CodedOutputStream output) throws IOException {
        try {
            return in.skipField(tag, output);
        } catch (InvalidProtocolBufferException e) {
            throw fail(e);
        }
    }
}
