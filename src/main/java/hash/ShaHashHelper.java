package hash;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A SHA-2 hash (SHA-256, SHA-384, SHA-512) from the platform's message digests. */
public class ShaHashHelper implements HashHelper {
    public final MessageDigest digest;

    public ShaHashHelper(String algorithm) throws NoSuchAlgorithmException {
        this.digest = MessageDigest.getInstance(algorithm);
    }

    @Override
    public synchronized String digest(byte[] data) {
        digest.reset();
        return Base64.encodeToString(digest.digest(data), Base64.NO_WRAP);
    }
}
