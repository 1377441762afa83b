package hash;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Hashes the contents of a stream with its digest. */
public abstract class FileHasher {
    public static final Logger LOG = LoggerFactory.getLogger(FileHasher.class);

    public final MessageDigest digest;

    protected FileHasher(MessageDigest digest) {
        this.digest = digest;
    }

    /** Reads the stream to its end and returns the digest of what it read. */
    public byte[] hash(InputStream stream) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            digest.reset();
            throw e;
        }
        return digest.digest();
    }
}
