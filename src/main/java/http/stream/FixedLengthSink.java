/*
 * Request body sink for a fixed-length body. Writes pass straight to the codec's sink after a
 * bounds check against the size of the source buffer. close detaches the timeout and sets the
 * codec's state to 3.
 */
package http.stream;

import C5.A_2;
import C5.h_2;
import C5.m;
import C5.r_2;
import C5.w_2;

import R4.Intrinsics;

public final class FixedLengthSink implements w_2 {
    public boolean closed;
    public final m timeout;
    public final Y2.a_2 codec;

    public FixedLengthSink(final Y2.a_2 codec) {
        this.codec = codec;
        this.timeout = new m(((r_2)codec.e).b.timeout());
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Nothing is written on close; the codec moves to state 3 however many bytes were written.
        this.closed = true;
        final m timeout = this.timeout;
        final A_2 delegate = timeout.e;
        timeout.e = A_2.d;
        delegate.a();
        delegate.b();
        this.codec.a = 3;
    }

    @Override
    public final void flush() {
        if (this.closed) {
            return;
        }
        ((r_2)this.codec.e).flush();
    }

    @Override
    public final A_2 timeout() {
        return this.timeout;
    }

    @Override
    public final void v(final h_2 source, final long n) {
        Intrinsics.f(source, "source");
        if (!this.closed) {
            final byte[] emptyBytes = p5.b.a_4;
            final long size = source.c;
            final long offset = 0L;
            // Rejects a negative count or one larger than the source holds. For example, n = 10
            // with a source size of 8 throws ArrayIndexOutOfBoundsException.
            if (n >= 0L && offset <= size && size >= n) {
                ((r_2)this.codec.e).v(source, n);
                return;
            }
            throw new ArrayIndexOutOfBoundsException();
        }
        else {
            throw new IllegalStateException("closed");
        }
    }
}
