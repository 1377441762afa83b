/*
 * Turns a configuration string into an X509Certificate and renders certificates for log lines. The
 * input is Base64 of PEM text. It is decoded once to get the PEM, stripped of its markers and
 * newlines, decoded again to DER bytes, and parsed by the X.509 CertificateFactory. Null or blank
 * input, or any failure along the way, yields null.
 */
package ru.meldator.caltalio.nvs.sync.rest

import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import ru.meldator.caltalio.nvs.sync.NvsSyncManager

const val BEGIN_CERT = "-----BEGIN CERTIFICATE-----"
const val END_CERT = "-----END CERTIFICATE-----"

/**
 * Compares subject and issuer to detect self-signing, giving "CN=A (self-signed)" or "CN=B by
 * CN=A".
 */
fun X509Certificate.dump() = buildString {
    if (subjectX500Principal == issuerX500Principal) {
        append(subjectX500Principal).append(" (self-signed)")
    } else {
        append(subjectX500Principal).append(" by ").append(issuerX500Principal)
    }
}

fun String?.toX509Certificate(): X509Certificate? {
    return try {
        // Null or blank input returns null here without logging.
        this?.takeIf { !it.isNullOrBlank() }
            ?.let {
                var base64 = String(Base64.decode(it, Base64.NO_WRAP))
                base64 = base64.replace(BEGIN_CERT, "")
                    .replace(END_CERT, "")
                    .replace("\n", "")
                val cert = Base64.decode(base64, Base64.NO_WRAP)
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val certificate =
                    certificateFactory.generateCertificate(ByteArrayInputStream(cert)) as X509Certificate
                return@let certificate
            }
    } catch (e: Exception) {
        NvsSyncManager.L.error(
            "Monitoring: Cannot convert certificate {}: '{}'",
            e.message,
            this
        )
        null
    }
}
