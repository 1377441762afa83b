// Stand-in: the obfuscated logging.LoggingInterceptor for okhttp3.logging.HttpLoggingInterceptor
// (okhttp logging-interceptor; final there, so an interceptor that hands on to one). The level is
// the int of the obfuscated code: 1 NONE, 2 BASIC, 3 HEADERS, 4 BODY.
package logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor delegate;
    public volatile int level = 1;

    public LoggingInterceptor(HttpLoggingInterceptor.Logger sink) {
        this.delegate = new HttpLoggingInterceptor(sink);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLoggingInterceptor.Level[] levels = HttpLoggingInterceptor.Level.values();
        delegate.level(levels[Math.max(0, Math.min(levels.length - 1, level - 1))]);
        return delegate.intercept(chain);
    }
}
