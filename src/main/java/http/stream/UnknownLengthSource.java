/*
 * Reads a response body that lasts until the underlying source ends. The first -1 from the codec
 * sets inputExhausted and finishes the stream. Later reads return -1 without touching the codec.
 * Closing before the end finishes the stream without reading the rest.
 */
package http.stream;

import C5.h_2;

import R4.Intrinsics;

import app.vpn.util.VpnEnumUtils;

public final class UnknownLengthSource extends AbstractSource {
    public boolean inputExhausted;

    public UnknownLengthSource(final Y2.a_2 codec) {
        super(codec);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Once the end has been seen, finishStream has already run, so close only marks the source
        // as closed.
        if (!this.inputExhausted) {
            this.finishStream();
        }
        this.closed = true;
    }

    @Override
    public final long read(final h_2 sink, final long n) {
        Intrinsics.f(sink, "sink");
        if (n >= 0L) {
            if (!this.closed) {
                if (this.inputExhausted) {
                    return -1L;
                }
                final long read = super.read(sink, n);
                if (read == -1L) {
                    this.inputExhausted = true;
                    this.finishStream();
                    return -1L;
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
}
