package hashing;

/** A digest computed in steps: initialize, feed the data in pieces, then take the digest. */
public interface HashAlgorithm {
    void initialize();

    void feed(int n, byte[] buf);

    byte[] digest();
}
