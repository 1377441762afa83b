/*
 * Wraps a native hashing library loaded through JNI, mapping initialize, feed and digest onto the
 * native init, update and finish calls and turning any nonzero return code into a
 * RuntimeException. Calls go in that order. Each call passes the public context and digest arrays,
 * which this class never allocates, so callers must set them first.
 */
package ru.meldator.caltalio.crypto.hash;

import hashing.HashAlgorithm;

public class Hash256Algorithm implements HashAlgorithm {
    static {
        System.loadLibrary("jniproxy");
    }

    public byte[] context;
    public byte[] digest;

    public native int init(byte[] context);

    @Override
    public final void initialize() {
        int rc = init(context);
        if (rc != 0) {
            throw new RuntimeException(getClass().getName() + ".init() rc = " + rc);
        }
    }

    public native int update(byte[] context, byte[] buf, int n);

    @Override
    public final void feed(int n, byte[] buf) {
        // Rejects a count outside 0..buf.length before native code reads buf, so n=10 with an
        // 8-byte buf throws.
        if ((n < 0) || (n > buf.length)) {
            throw new RuntimeException(getClass().getName() + ".update() bad length = " + n);
        }

        int rc = update(context, buf, n);
        if (rc != 0) {
            throw new RuntimeException(getClass().getName() + ".update() rc = " + rc);
        }
    }

    public native int finish(byte[] context, byte[] digest);

    @Override
    public final byte[] digest() {
        int rc = finish(context, digest);
        if (rc != 0) {
            throw new RuntimeException(getClass().getName() + ".finish() rc = " + rc);
        }
        // Returns the same digest array that finish filled, not a copy.
        return digest;
    }

}
