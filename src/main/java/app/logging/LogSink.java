/*
 * Declares a logging callback that OkHttp's HttpLoggingInterceptor can accept as its Logger.
 */
package app.logging;

import okhttp3.logging.HttpLoggingInterceptor;

public interface LogSink extends HttpLoggingInterceptor.Logger {
    void log(String message);
}
