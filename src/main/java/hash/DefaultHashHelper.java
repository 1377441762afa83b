package hash;

import java.security.NoSuchAlgorithmException;

/** The hash used when the build is not certified: a platform SHA digest. */
public class DefaultHashHelper extends ShaHashHelper {
    public DefaultHashHelper(String algorithm) throws NoSuchAlgorithmException {
        super(algorithm);
    }
}
