package app.bytes;

/** A key as bytes; utf8 keeps the text it was made from, when it was made from text. */
public final class ByteData {
    public final byte[] data;
    public String utf8;

    public ByteData(byte[] data) {
        this.data = data;
    }
}
