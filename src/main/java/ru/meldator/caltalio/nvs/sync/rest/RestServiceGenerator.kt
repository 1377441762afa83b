/*
 * Builds Retrofit clients for MonitoringServerRestApi. createService sets up an OkHttp builder
 * with optional authorization, body-level logging, no redirects and 60-second timeouts. It then
 * picks one of three TLS setups: the all-trusting setup when
 * MonitoringServer.INSTANCE.ignoreSslCertificate is set, root pinning when a certificate is given,
 * and platform defaults otherwise. The built client is paired with an RxJava2 call adapter and a
 * Gson converter that handles only Expose-annotated fields. The two public factories differ only
 * in whether basic auth and a certificate are passed in.
 */
package ru.meldator.caltalio.nvs.sync.rest

import android.annotation.SuppressLint
import com.google.gson.FieldNamingPolicy as h_2
import com.google.gson.Gson as n_2
import com.google.gson.GsonBuilder as o_2
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient as A_2
import okhttp3.ConnectionSpec as k_2
import okhttp3.OkHttpClient.Builder as z_2
import p5.b
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.meldator.caltalio.nvs.sync.NvsSyncManager

object RestServiceGenerator {

    /** The hostname check of the all-trusting client: every host name is accepted. */
    @JvmStatic
    fun allowAnyHostname(hostname: String?, session: SSLSession?): Boolean = true

    /**
     * serializeNulls writes null fields as explicit JSON nulls, and IDENTITY keeps each field's
     * own or SerializedName name. excludeFieldsWithoutExposeAnnotation drops any field lacking
     * Expose, such as AppData.sync.
     */
    fun createGson(): n_2 {
        val gsonBuilder = o_2()
        gsonBuilder.serializeNulls()
        gsonBuilder.setFieldNamingPolicy(h_2.IDENTITY)
        gsonBuilder.excludeFieldsWithoutExposeAnnotation()

        val gson = gsonBuilder.create()
        return gson
    }

    /**
     * Makes SingleCertTrustManager the only trust manager, so a server chain must pass both the
     * platform check and the issuer walk to the given root. Hostname verification stays at
     * OkHttp's default. Any setup failure is rethrown as RuntimeException out of createService.
     */
    @SuppressLint("CustomX509TrustManager")
    private fun applyCertificateVerifier(builder: z_2, certificate: java.security.cert.X509Certificate) {
        try {
            // Trust manager that accepts only chains issued by the given root certificate
            val trustAllCertsCert = arrayOf<TrustManager>(SingleCertTrustManager(certificate))
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustAllCertsCert, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            // OkHttp needs the X509TrustManager alongside the socket factory; the cast holds
            // because the array holds only a SingleCertTrustManager.
            builder.sslSocketFactory(sslSocketFactory, trustAllCertsCert[0] as X509TrustManager)
            builder.connectionSpecs(b.w(b.k(k_2.MODERN_TLS)))
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Replaces both the trust manager, with AllTrustManager.INSTANCE, and the hostname verifier,
     * which here returns true for every host.
     */
    @SuppressLint("CustomX509TrustManager")
    private fun applyUnsafeVerifier(builder: z_2) {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts = arrayOf<TrustManager>(AllTrustManager.INSTANCE)
            // Install the all-trusting trust manager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            // Create an ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.hostnameVerifier(HostnameVerifier { _, _ -> true })
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * A null certificate falls back to default trust unless the ignoreSslCertificate flag is set.
     */
    fun createServiceBasicAuth(server: String, user: String, password: String, certificate: X509Certificate?): MonitoringServerRestApi = createService(
        server,
        BasicAuthorizationProvider(
            user, password
        ),
        certificate
    )

    /**
     * No authorization and no certificate, so only the ignoreSslCertificate flag can change the
     * TLS setup.
     */
    fun createServiceNoAuth(server: String): MonitoringServerRestApi = createService(server)

    private fun createService(
        baseUrl: String,
        authProvider: AuthorizationProvider? = null,
        certificate: X509Certificate? = null
    ): MonitoringServerRestApi {
        val rest = RestLogger()
        val okHttpClient: z_2 = z_2()
        // With a null provider, the builder is left without any authorization step.
        authProvider?.addAuthorization(okHttpClient)
        val logger = okhttp3.logging.HttpLoggingInterceptor(rest)
        // BODY level passes request and response headers and full bodies to RestLogger.
        logger.level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        okHttpClient.interceptors().add(logger)
        // Redirects are not followed, so a 3xx response reaches the caller as it is.
        okHttpClient.followRedirects(false)
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClient.readTimeout(60, TimeUnit.SECONDS)

        // The flag is checked first, so when it is on, a supplied certificate is ignored.
        if (MonitoringServer.INSTANCE.ignoreSslCertificate) {
            NvsSyncManager.L.trace("Monitoring REST: use all-trust-manager")
            applyUnsafeVerifier(okHttpClient)
        } else if (certificate != null) {
            NvsSyncManager.L.trace("Monitoring REST: use cert-trust-manager with {}", certificate.dump())
            applyCertificateVerifier(okHttpClient, certificate)
        } else {
            NvsSyncManager.L.trace("Monitoring REST: use default-trust-manager")
        }

        // Built only after the TLS setup, since later builder changes would not reach this client.
        val client = okHttpClient.build()

        val gson = createGson()
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)

        val retrofit = builder.build()
        return retrofit.create(MonitoringServerRestApi::class.java)
    }
}
