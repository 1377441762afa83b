/*
 * Stand-in: the half-renamed http.HttpClientBuilder for okhttp3.OkHttpClient.Builder (OkHttp 4, a
 * final class): the settings the app makes (interceptors, retry on connection failure, call and
 * read timeouts), built into a real client by http.HttpClient.
 */
package http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientBuilder {
    /** The read timeout, in seconds, that readTimeout(unit) sets. */
    private static final long READ_TIMEOUT = 60L;

    public final List<Interceptor> interceptors = new ArrayList<>();
    public boolean retryOnConnection = true;
    private long callTimeout;
    private TimeUnit callTimeoutUnit = TimeUnit.MILLISECONDS;
    private long readTimeout = 10L;
    private TimeUnit readTimeoutUnit = TimeUnit.SECONDS;

    public HttpClientBuilder callTimeout(long timeout, TimeUnit unit) {
        this.callTimeout = timeout;
        this.callTimeoutUnit = unit;
        return this;
    }

    public HttpClientBuilder readTimeout(TimeUnit unit) {
        this.readTimeout = READ_TIMEOUT;
        this.readTimeoutUnit = unit;
        return this;
    }

    OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().addAll(interceptors);
        builder.retryOnConnectionFailure(retryOnConnection);
        builder.callTimeout(callTimeout, callTimeoutUnit);
        builder.readTimeout(readTimeout, readTimeoutUnit);
        return builder.build();
    }
}
