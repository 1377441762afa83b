/*
 * Stand-in: the half-renamed logging.LoggingInterceptor for okhttp3.logging.HttpLoggingInterceptor
 * (logging-interceptor 4): messages go to the app's LogSink; level is the R8-unboxed Level
 * (ordinal + 1: 1 NONE, 2 BASIC, 3 HEADERS, 4 BODY), read on each call.
 */
package logging;

import java.io.IOException;

import app.logging.LogSink;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptor implements Interceptor {
    public int level = 1;

    private final HttpLoggingInterceptor interceptor;

    public LoggingInterceptor(LogSink sink) {
        this.interceptor = new HttpLoggingInterceptor(sink::log);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpLoggingInterceptor.Level[] levels = HttpLoggingInterceptor.Level.values();
        interceptor.setLevel(level >= 1 && level <= levels.length ? levels[level - 1] : HttpLoggingInterceptor.Level.NONE);
        return interceptor.intercept(chain);
    }
}
