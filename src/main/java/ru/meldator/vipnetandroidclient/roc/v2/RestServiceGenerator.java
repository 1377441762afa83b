package ru.meldator.vipnetandroidclient.roc.v2;

import androidx.appcompat.widget.n1_2;

import g3.h_2;
import g3.n_2;
import g3.o_2;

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

import o5.A_2;
import o5.P_2;
import o5.k_2;
import o5.z_2;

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

		if (c_2.a(username)){
			throw new IllegalArgumentException("username is blank");
		}
		if (c_2.a(password)){
			throw new IllegalArgumentException("password is blank");
		}


		return createService(url, new BasicAuthorizationProvider(username, password), ignoreSslOptions);
	}

	public static RollOutCenterRestApi createService(String url, String authToken, boolean ignoreSslOptions){
		if (c_2.a(authToken)){
			return createServiceNoAuth(url, ignoreSslOptions);
		}

		return createService(url, new BearerAuthorizationProvider(authToken), ignoreSslOptions);
	}

	private static RollOutCenterRestApi createService(String url, AuthorizationProvider authProvider, boolean ignoreSslOptions) {

		z_2 httpClient = new z_2();
		
		if (authProvider != null){
			authProvider.addAuthorization(httpClient);
		}
		httpClient.h = false;
		TimeUnit tu = TimeUnit.SECONDS;
		httpClient.b(10L, tu);
		httpClient.a(tu);
		if (!ignoreSslOptions) {
			forceTls(httpClient);
		} else {
			ignoreSsl(httpClient);
		}

		B5.b interceptor = new B5.b(new DispatchCallback(4));
		interceptor.b_2 = 2;
		httpClient.c.add(interceptor);

		return new Retrofit.Builder()
				.baseUrl(url)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(createGson()))
				.client(new A_2(httpClient))
				.build()
				.create(RollOutCenterRestApi.class);
	}

	public static void logHttp(String msg){
		logHttpMessage(msg);
	}

	public static boolean verifyHostname(String hostname, SSLSession session){
		return verifyAnyHostname(hostname, session);
	}
	public static n_2 createGson(){
		o_2 gsonBuilder = new o_2();
		gsonBuilder.c = h_2.LOWER_CASE_WITH_UNDERSCORES;
		return gsonBuilder.a();
	}

	public static RollOutCenterRestApi createServiceNoAuth(String url, boolean ignoreSslOptions){

		return createService(url, (AuthorizationProvider)null, ignoreSslOptions);
	}

	private static void forceTls(z_2 client) {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
			sslContext.init(null, null, null);
			TrustManagerFactory trustManagerFactory =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore)null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
			}

			X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
			client.c(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
			n1_2 specBuilder = new n1_2(k_2.e);
			specBuilder.e(P_2.TLS_1_2);
			k_2 cs = specBuilder.a();
			ArrayList<k_2 > specs = new ArrayList();
			specs.add(cs);
			specs.add(k_2.f);
			specs.add(k_2.g);
			client.p = p5.b.w(specs);
		} catch (Exception ex) {
			L.error("Error while setting TLS 1.2", ex);
		}

	}

	private static void ignoreSsl(z_2 client) {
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
			client.c(new Tls12SocketFactory(sslContext.getSocketFactory()), trustAllManager);
			client.r = new SwitchHostnameVerifier(1);
			L.info( "Set ignore all certs option");
		} catch (Exception ex) {
			L.error( "Error while setting ignore SSL option", ex);
		}

	}

	private static void logHttpMessage(String msg){
		L.debug( "ROC HTTP: {}", msg);
	}

	private static boolean verifyAnyHostname(String hostname, SSLSession session) {

		return true;
	}
}
