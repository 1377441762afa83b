/*
 * Builds the RegsysRestApi implementation. The public createService reads the base URL from the
 * regsys_server string resource. The private overload then builds an HTTP client whose logging
 * interceptor feeds RestLogger, with retry on connection switched off and a 60-second call
 * timeout. That client goes into a Retrofit instance with the RxJava2 call adapter and the scalars
 * converter.
 */
package ru.meldator.caltalio.regsys.rest;

import logging.LoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import http.HttpClient;
import http.HttpClientBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import ru.meldator.caltalio.regsys.R;

public final class RestServiceGenerator {
public static final RestServiceGenerator INSTANCE = new RestServiceGenerator();
private static final Logger logger;

private RestServiceGenerator() {
}

public final RegsysRestApi createService(Context context) {
Intrinsics.checkNotNullParameter(context, "context");
String url = context.getString(R.string.regsys_server);
Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
// The server URL is logged at debug level before the client is built.
logger.debug("REGSYS create rest api for " + url);
return createService(url);
}

private final RegsysRestApi createService(String url) {
LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new RestLogger());
loggingInterceptor.level = 4;
HttpClientBuilder builder = new HttpClientBuilder();
builder.interceptors.add(loggingInterceptor);
builder.retryOnConnection = false;
TimeUnit unit = TimeUnit.SECONDS;
builder.callTimeout(60L, unit);
builder.readTimeout(unit);
// Every call builds a new client and Retrofit instance and caches nothing, so a caller should
// create the service once and reuse it.
Object objCreate = new Retrofit.Builder().baseUrl(url).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).client(new HttpClient(builder)).build().create(RegsysRestApi.class);
Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
return (RegsysRestApi) objCreate;
}

static {
Logger it = LoggerFactory.getLogger(RestServiceGenerator.class);
Intrinsics.checkNotNullExpressionValue(it, "getLogger(...)");
logger = it;
}
}
