/*
 * A trust manager that first runs the platform default check and then requires the server chain to
 * link step by step up to the configured root. Each entry's issuer must equal the next entry's
 * subject, and its signature must verify with the next entry's key. The last entry is checked
 * against rootCertificate. Client checks only go to the platform manager, and the accepted issuers
 * are the root alone.
 */
package ru.meldator.caltalio.nvs.sync.rest

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@SuppressLint("CustomX509TrustManager")
class SingleCertTrustManager(private val rootCertificate: X509Certificate) :
    X509TrustManager {
    companion object {
        val L: Logger = LoggerFactory.getLogger("SingleCertTrustManager")
    }

    /**
     * Created lazily on the first check, which is also when the root is logged; the first factory
     * manager is taken as the X509TrustManager.
     */
    private val originalTrustManager: X509TrustManager by lazy {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        L.trace("Monitoring X509: rootCertificate: {}", rootCertificate.dump())
        trustManagers[0] as X509TrustManager
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        L.trace("Monitoring X509: checkClientTrusted: authType={}", authType)
        chain.forEach {
            L.trace("Monitoring X509: checkClientTrusted: {}", it.dump())
        }
        originalTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        L.trace("Monitoring X509: checkServerTrusted: authType={}", authType)
        // This throws before the walk if the platform rejects the chain, so a chain must satisfy
        // both the platform store and the root.
        originalTrustManager.checkServerTrusted(chain, authType)

        chain.forEachIndexed { index, certificate ->
            // Binds a last certificate with a root certificate
            val last = index + 1
            val next = if (last >= chain.size) rootCertificate else chain[last]

            L.trace("Monitoring X509: Check if [${certificate.dump()}] is issued by [${next.dump()}]")
            // A principal mismatch throws CertificateException; verify throws when the signature
            // does not match the next key.
            if (certificate.issuerX500Principal != next.subjectX500Principal) {
                val error = "Failed to validate certificate path! [${certificate.dump()}] is not issued by [${next.dump()}]"
                L.error(error)
                throw CertificateException(error)
            }
            certificate.verify(next.publicKey)
            L.trace("Monitoring X509: OK")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf(rootCertificate)
    }
}
