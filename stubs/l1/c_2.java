/*
 * Stand-in: the HTTP response of datatransport's CctTransportBackend (not served) under the
 * obfuscated name l1.c_2: a = status code, b = redirect URL, c = the server's next-request wait (ms).
 */
package l1;

import java.net.URL;

public final class c_2 {
    public final int a;
    public final URL b;
    public final long c;

    public c_2(int code, URL redirect, long nextRequestMillis) {
        this.a = code;
        this.b = redirect;
        this.c = nextRequestMillis;
    }
}
