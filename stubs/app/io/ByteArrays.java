/* Stand-in: the readable name app.io.ByteArrays for commons-io's empty byte array (ArrayUtils/IOUtils EMPTY_BYTE_ARRAY). */
package app.io;

public final class ByteArrays {
    public static final byte[] EMPTY = new byte[0];

    private ByteArrays() {
    }
}
