/*
 * Reads a response body of known length and never asks the codec for more bytes than are still
 * owed. The remaining count drops with each read, and the stream is finished the moment it reaches
 * zero, which happens at construction for an empty body. Input that ends before the count reaches
 * zero, or a close with bytes left that p5.b.g does not accept, calls k on the codec's c object
 * and finishes the stream.
 */
package http.stream;

import C5.h_2;

import R4.Intrinsics;

import app.vpn.util.VpnEnumUtils;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import s5.m;

public final class FixedLengthSource extends AbstractSource {
    /**
     * Bytes of body still to read. Once it reaches 0, read returns -1 without asking the codec for
     * anything.
     */
    public long bytesRemaining;
    public final Y2.a_2 codec;

    public FixedLengthSource(final Y2.a_2 codec, final long bytesRemaining) {
        super(codec);
        this.codec = codec;
        this.bytesRemaining = bytesRemaining;
        if (bytesRemaining == 0L) {
            this.finishStream();
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // A close with bytes still owed finishes the stream only if p5.b.g returns false for this
        // source.
        if (this.bytesRemaining != 0L && !p5.b.g(this, TimeUnit.MILLISECONDS)) {
            ((m)this.codec.c).k();
            this.finishStream();
        }
        this.closed = true;
    }

    @Override
    public final long read(final h_2 sink, final long n) {
        Intrinsics.f(sink, "sink");
        if (n >= 0L) {
            if (!this.closed) {
                final long bytesRemaining = this.bytesRemaining;
                if (bytesRemaining == 0L) {
                    return -1L;
                }
                // Caps the request at the bytes left: with 100 bytes left and n = 8192, at most
                // 100 are asked for, so the read stops at the body's end.
                final long read = super.read(sink, Math.min(bytesRemaining, n));
                // The source ended before the count reached zero, so the body was cut short.
                if (read == -1L) {
                    ((m)this.codec.c).k();
                    final ProtocolException ex = new ProtocolException("unexpected end of stream");
                    this.finishStream();
                    // rethrow lets the checked ProtocolException leave a method that declares
                    // none.
                    throw rethrow(ex);
                }
                final long bytesRemaining2 = this.bytesRemaining - read;
                if ((this.bytesRemaining = bytesRemaining2) == 0L) {
                    this.finishStream();
                }
                return read;
            }
            else {
                throw new IllegalStateException("closed");
            }
        }
        else {
            throw new IllegalArgumentException(VpnEnumUtils.concatLong(n, "byteCount < 0: "));
        }
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
