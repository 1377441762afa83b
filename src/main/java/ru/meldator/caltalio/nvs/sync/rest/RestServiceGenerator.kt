package ru.meldator.caltalio.nvs.sync.rest

import android.annotation.SuppressLint
import g3.h_2
import g3.n_2
import g3.o_2
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import o5.A_2
import o5.k_2
import o5.z_2
import p5.b
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.meldator.caltalio.nvs.sync.NvsSyncManager

object RestServiceGenerator {

    fun createGson(): n_2 {
        val gsonBuilder = o_2()
        gsonBuilder.b()
        gsonBuilder.c = h_2.IDENTITY
        val excluder = gsonBuilder.a.clone()
        excluder.b = true
        gsonBuilder.a = excluder

        val gson = gsonBuilder.a()
        return gson
    }

    @SuppressLint("CustomX509TrustManager")
    private fun applyCertificateVerifier(builder: z_2, certificate: java.security.cert.X509Certificate) {
        try {
            // Trust manager that accepts only chains issued by the given root certificate
            val trustAllCertsCert = arrayOf<TrustManager>(SingleCertTrustManager(certificate))
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustAllCertsCert, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            builder.c(sslSocketFactory, trustAllCertsCert[0] as X509TrustManager)
            builder.p = b.w(b.k(k_2.e))
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    @SuppressLint("CustomX509TrustManager")
    private fun applyUnsafeVerifier(builder: z_2) {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts = arrayOf<TrustManager>(AllTrustManager)
            // Install the all-trusting trust manager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            // Create an ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory
            builder.c(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.r = HostnameVerifier { _, _ -> true }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun createServiceBasicAuth(server: String, user: String, password: String, certificate: X509Certificate?): MonitoringServerRestApi = createService(
        server,
        BasicAuthorizationProvider(
            user, password
        ),
        certificate
    )

    fun createServiceNoAuth(server: String): MonitoringServerRestApi = createService(server)

    private fun createService(
        baseUrl: String,
        authProvider: AuthorizationProvider? = null,
        certificate: X509Certificate? = null
    ): MonitoringServerRestApi {
        val rest = RestLogger()
        val okHttpClient: z_2 = z_2()
        authProvider?.addAuthorization(okHttpClient)
        val logger = B5.b(rest)
        logger.b_2 = 4
        okHttpClient.c.add(logger)
        okHttpClient.h = false
        okHttpClient.b(60, TimeUnit.SECONDS)
        okHttpClient.a(TimeUnit.SECONDS)

        if (MonitoringServer.ignoreSslCertificate) {
            NvsSyncManager.L.trace("Monitoring REST: use all-trust-manager")
            applyUnsafeVerifier(okHttpClient)
        } else if (certificate != null) {
            NvsSyncManager.L.trace("Monitoring REST: use cert-trust-manager with {}", certificate.dump())
            applyCertificateVerifier(okHttpClient, certificate)
        } else {
            NvsSyncManager.L.trace("Monitoring REST: use default-trust-manager")
        }

        val client = A_2(okHttpClient)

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
