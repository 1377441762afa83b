/*
 * Stand-in: the half-renamed http.HttpClient for okhttp3.OkHttpClient (OkHttp 4) made from an
 * http.HttpClientBuilder: calls go through a real client built from the builder's settings.
 */
package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClient extends OkHttpClient {
    private final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        this.client = builder.build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
