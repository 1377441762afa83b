/*
 * Base for response body sources that read the codec's shared source through a forwarding timeout.
 * read delegates to the codec's source. On an I/O failure it calls k on the codec's c object and
 * ends the stream. finishStream moves the codec's state from 5 to 6 and detaches this timeout;
 * subclasses add length tracking and close handling on top of it.
 */
package http.stream;

import C5.A_2;
import C5.h_2;
import C5.m;
import C5.s_2;
import C5.y_2;

import R4.Intrinsics;

import java.io.IOException;

public abstract class AbstractSource implements y_2 {
    public boolean closed;
    public final m timeout;
    public final Y2.a_2 codec;

    public AbstractSource(final Y2.a_2 codec) {
        this.codec = codec;
        this.timeout = new m(((s_2)codec.d).b_2.timeout());
    }

    // Detaches the timeout and moves the codec from state 5 to state 6.
    public final void finishStream() {
        final Y2.a_2 codec = this.codec;
        final int state = codec.a;
        if (state == 6) {
            return;
        }
        if (state == 5) {
            final m timeout = this.timeout;
            final A_2 delegate = timeout.e;
            timeout.e = A_2.d;
            delegate.a();
            delegate.b();
            codec.a = 6;
            return;
        }
        throw new IllegalStateException(("state: " + codec.a));
    }

    @Override
    public long read(final h_2 sink, final long n) {
        final Y2.a_2 codec = this.codec;
        Intrinsics.f(sink, "sink");
        try {
            return ((s_2)codec.d).read(sink, n);
        }
        catch (Exception ex) {
            // Only IOExceptions end the stream; other exceptions are rethrown and the codec state
            // stays as it was.
            if (ex instanceof IOException) {
                ((s5.m)codec.c).k();
                this.finishStream();
            }
            throw ex;
        }
    }

    @Override
    public final A_2 timeout() {
        return this.timeout;
    }
}
