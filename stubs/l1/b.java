/*
 * Stand-in: the HTTP request of datatransport's CctTransportBackend (transport-backend-cct; Firebase,
 * not served) under the obfuscated name l1.b: a = the URL, b = the request to encode, c = the API key.
 */
package l1;

import java.net.URL;

public final class b {
    public final URL a;
    public final Object b;
    public final String c;

    public b(URL url, Object request, String apiKey) {
        this.a = url;
        this.b = request;
        this.c = apiKey;
    }
}
