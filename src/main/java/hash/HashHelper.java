package hash;

/** A hash algorithm the app uses for its checksums: the digest of bytes, as Base64 text. */
public interface HashHelper {
    String digest(byte[] data);

    default String hash(byte[] data) {
        return digest(data);
    }
}
