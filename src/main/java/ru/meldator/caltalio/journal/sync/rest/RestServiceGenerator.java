/*
 * Builds Retrofit implementations of MonitoringServerRestApi. createServiceNoAuth hands a base URL
 * to createService, which joins four pieces: an OkHttp client with body logging and 60-second
 * connect and read timeouts, a Gson converter from createGson, and the RxJava2 call adapter behind
 * the interface's Observable and Single returns. Log text goes through logTrace and trimAndLog at
 * trace level. Each call builds a new client.
 */
package ru.meldator.caltalio.journal.sync.rest;

import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.meldator.caltalio.journal.sync.JournalSyncService;

public class RestServiceGenerator {

	public static void logTrace(String s) {
		trimAndLog(s);
	}

	public static Gson createGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Null fields are written as JSON null instead of being dropped, so a ClientStatistics
		// with a null event list sends "event": null.
		gsonBuilder.serializeNulls();
		gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
		return gsonBuilder.create();
	}

	private static MonitoringServerRestApi createService(String baseUrl) {
		final HttpLoggingInterceptor logging = new HttpLoggingInterceptor((o) -> logTrace(o.toString()));
		logging.level(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		clientBuilder.interceptors().add(logging);
		// A 3xx answer is handed back as the response instead of being followed.
		clientBuilder.followRedirects(false);

		clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
		clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
		OkHttpClient httpClient = new OkHttpClient(clientBuilder);

		// Выбор фабрики преобразования REST Api в POJO
		Retrofit retrofit = new Retrofit.Builder()
			.baseUrl(baseUrl)
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(createGson()))
			.client(httpClient)
			.build();

		return retrofit.create(MonitoringServerRestApi.class);
	}

	/**
	 * Сервис без аутентификации/авторизации
	 */
	public static MonitoringServerRestApi createServiceNoAuth(String url) {
		return createService(url);
	}

	private static void trimAndLog(String s) {
		// Caps log text at 10240 characters: a 15000-character body logs its first 10240, and
		// shorter text is unchanged.
		int newLength = s.length() > 10240 ? 10240 : s.length();
		s = s.substring(0, newLength);
		JournalSyncService.L.trace("SYNC HTTP: {}", s);
	}
}
