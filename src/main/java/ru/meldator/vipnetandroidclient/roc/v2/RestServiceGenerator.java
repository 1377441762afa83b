/*
 * Builds Retrofit clients for RollOutCenterRestApi. The public createService overloads choose how
 * to authenticate: Basic for a username and password, Bearer for a token, or none when the token
 * test fails. All of them end in one private builder. That builder sets up OkHttp with the
 * optional authorization, no redirects, fixed timeouts, either the TLS 1.2 setup or the
 * ignoreSslOptions setup, and basic request logging. It then wraps the client in Retrofit with an
 * RxJava2 call adapter and a Gson converter that uses snake_case names.
 */
package ru.meldator.vipnetandroidclient.roc.v2;


import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.ConnectionSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import c6.c_2;

import ru.meldator.caltalio.nvs.sync.rest.SwitchHostnameVerifier;
import ru.meldator.vipnetandroidclient.provider.DispatchCallback;
import ru.meldator.vipnetandroidclient.roc.v2.auth.AuthorizationProvider;
import ru.meldator.vipnetandroidclient.roc.v2.auth.BasicAuthorizationProvider;
import ru.meldator.vipnetandroidclient.roc.v2.auth.BearerAuthorizationProvider;

public class RestServiceGenerator {
	private static final Logger L = LoggerFactory.getLogger(RestServiceGenerator.class);

	public RestServiceGenerator() {
	}

	public static RollOutCenterRestApi createService(String url, String username, String password, boolean ignoreSslOptions){

		// A username or password for which c_2.a returns true is rejected before any client is
		// built.
		if (c_2.a(username)){
			throw new IllegalArgumentException("username is blank");
		}
		if (c_2.a(password)){
			throw new IllegalArgumentException("password is blank");
		}

		return createService(url, new BasicAuthorizationProvider(username, password), ignoreSslOptions);
	}

	public static RollOutCenterRestApi createService(String url, String authToken, boolean ignoreSslOptions){
		// When c_2.a returns true for the token, the client is built with no authorization instead
		// of with an empty Bearer header.
		if (c_2.a(authToken)){
			return createServiceNoAuth(url, ignoreSslOptions);
		}

		return createService(url, new BearerAuthorizationProvider(authToken), ignoreSslOptions);
	}

	private static RollOutCenterRestApi createService(String url, AuthorizationProvider authProvider, boolean ignoreSslOptions) {

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		
		// A null provider comes from createServiceNoAuth, and the client is then built with no
		// authorization step.
		if (authProvider != null){
			authProvider.addAuthorization(httpClient);
		}
		// Redirects are not followed, so a 3xx reply reaches the caller as a response and not as
		// the result of the target URL.
		httpClient.followRedirects(false);
		TimeUnit tu = TimeUnit.SECONDS;
		// Connection attempts give up after 10 seconds, and reads give up after 60 seconds without
		// data.
		httpClient.connectTimeout(10L, tu);
		httpClient.readTimeout(60L, tu);
		if (!ignoreSslOptions) {
			forceTls(httpClient);
		} else {
			ignoreSsl(httpClient);
		}

		// BASIC level logs the request line and the response status, without headers or bodies.
		okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(new DispatchCallback(4));
		interceptor.level(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
		httpClient.interceptors().add(interceptor);

		// Retrofit requires the base URL to end with "/"; RocSession.toUrl makes sure of this.
		return new Retrofit.Builder()
				.baseUrl(url)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(createGson()))
				.client(new OkHttpClient(httpClient))
				.build()
				.create(RollOutCenterRestApi.class);
	}

	public static void logHttp(String msg){
		logHttpMessage(msg);
	}

	public static boolean verifyHostname(String hostname, SSLSession session){
		return verifyAnyHostname(hostname, session);
	}
	public static Gson createGson(){
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Java field names map to JSON keys in lower snake case: a field requestId is read and
		// written as "request_id".
		gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		return gsonBuilder.create();
	}

	public static RollOutCenterRestApi createServiceNoAuth(String url, boolean ignoreSslOptions){

		// The cast selects the AuthorizationProvider overload; a bare null would be ambiguous with
		// the String-token overload.
		return createService(url, (AuthorizationProvider)null, ignoreSslOptions);
	}

	private static void forceTls(OkHttpClient.Builder client) {
		try {
			// The context starts with the default key managers and the default random source.
			SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
			sslContext.init(null, null, null);
			TrustManagerFactory trustManagerFactory =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			trustManagerFactory.init((KeyStore)null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			// Exactly one X509TrustManager is expected, because OkHttp needs that manager next to
			// the socket factory.
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
			}

			X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
			client.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
			// The specs are tried in list order: first a TLS 1.2-only spec built from MODERN_TLS,
			// then COMPATIBLE_TLS, and CLEARTEXT last so that plain http URLs are still allowed.
			ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
			specBuilder.tlsVersions(TlsVersion.TLS_1_2);
			ConnectionSpec cs = specBuilder.build();
			ArrayList<ConnectionSpec > specs = new ArrayList();
			specs.add(cs);
			specs.add(ConnectionSpec.COMPATIBLE_TLS);
			specs.add(ConnectionSpec.CLEARTEXT);
			client.connectionSpecs(p5.b.w(specs));
		} catch (Exception ex) {
			// On any failure the builder keeps whatever socket settings were applied before the
			// exception, and the client is still built.
			L.error("Error while setting TLS 1.2", ex);
		}

	}

	private static void ignoreSsl(OkHttpClient.Builder client) {
		try {
			X509TrustManager trustAllManager = new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			};
			TrustManager[] trustAllCerts = new TrustManager[] { trustAllManager };
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, null);
			client.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustAllManager);
			client.hostnameVerifier(new SwitchHostnameVerifier(1));
			L.info( "Set ignore all certs option");
		} catch (Exception ex) {
			L.error( "Error while setting ignore SSL option", ex);
		}

	}

	private static void logHttpMessage(String msg){
		// All HTTP log lines go to this class's logger at debug level, with the "ROC HTTP:"
		// prefix.
		L.debug( "ROC HTTP: {}", msg);
	}

	private static boolean verifyAnyHostname(String hostname, SSLSession session) {

		return true;
	}
}
