package hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes files with SHA-256. */
public class DefaultFileHasher extends FileHasher {
    public DefaultFileHasher() {
        super(sha256());
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
