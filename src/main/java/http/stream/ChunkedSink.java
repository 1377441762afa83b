/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding to the codec's sink. Each non-empty
 * write puts the length through the sink buffer's T, followed by CRLF, the data and CRLF. close
 * writes the zero-length terminating chunk, detaches the timeout and sets the codec's state to 3.
 */
package http.stream;

import C5.A_2;
import C5.h_2;
import C5.m;
import C5.r_2;
import C5.w_2;

import R4.Intrinsics;

public final class ChunkedSink implements w_2 {
    public boolean closed;
    public final m timeout;
    public final Y2.a_2 codec;

    public ChunkedSink(final Y2.a_2 codec) {
        this.codec = codec;
        this.timeout = new m(((r_2)codec.e).b.timeout());
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((r_2)this.codec.e).w("0\r\n\r\n");
        final m timeout = this.timeout;
        final A_2 delegate = timeout.e;
        timeout.e = A_2.d;
        delegate.a();
        delegate.b();
        this.codec.a = 3;
    }

    @Override
    public final synchronized void flush() {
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
            // A zero-length chunk would mark the end of the body, so empty writes are dropped.
            if (n == 0L) {
                return;
            }
            final Y2.a_2 codec = this.codec;
            final r_2 sink = (r_2)codec.e;
            // The codec's own sink must still be open as well; otherwise the same closed error is
            // thrown as for this sink.
            if (!sink.d) {
                sink.c.T(n);
                sink.a();
                final r_2 out = (r_2)codec.e;
                out.w("\r\n");
                out.v(source, n);
                out.w("\r\n");
                return;
            }
            throw new IllegalStateException("closed");
        }
        else {
            throw new IllegalStateException("closed");
        }
    }
}
