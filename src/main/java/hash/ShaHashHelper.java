package hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A SHA-2 hash (SHA-256, SHA-384, SHA-512) from the platform's message digests. */
public class ShaHashHelper implements HashHelper {
    public final MessageDigest digest;

    public ShaHashHelper(String algorithm) throws NoSuchAlgorithmException {
        this.digest = MessageDigest.getInstance(algorithm);
    }
}
