/*
 * Process-wide singleton that keeps the monitoring server settings in static fields: the active
 * url, alternative open and VPN urls, node and device ids, Basic credentials and a root
 * certificate. The string setters turn null into an empty string, so the getters never return
 * null. selectOpenUrl and selectVpnUrl switch the active url to one of the alternatives.
 * createRestApi reads the current url and credentials only when called, so settings must be in
 * place first, and a later change needs a new API instance.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import R4.i;

import java.security.cert.X509Certificate;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import kotlin.text.StringsKt;

public final class MonitoringServer {
    public static final MonitoringServer INSTANCE = new MonitoringServer();
    private static boolean ignoreSslCertificate;
    private static final Logger logger = LoggerFactory.getLogger("MonitoringServer");
    private static String openUrl = "";
    private static String vpnUrl = "";
    private static String url = "";
    private static String nodeId = "";
    private static String authId = "";
    private static String authSecret = "";
    private static String deviceId = "";
    private static String rootCertificate = "";

    private MonitoringServer() {
    }

    public final MonitoringServerRestApi createRestApi() {
        MonitoringServerRestApi createServiceBasicAuth;
        // A blank authId selects an unauthenticated service; otherwise Basic auth with authId and
        // authSecret is used.
        if (StringsKt.isBlank(authId)) {
            createServiceBasicAuth = RestServiceGenerator.INSTANCE.createServiceNoAuth(url);
        } else {
            String str = url;
            X509Certificate x509Certificate = null;
            // The prefix test is case-sensitive. A url starting with "HTTPS" therefore gets a null
            // certificate, just like a plain http url.
            if (StringsKt.startsWith(str, "https", false)) {
                x509Certificate = RootCertificateConvertorKt.toX509Certificate(rootCertificate);
            }
            createServiceBasicAuth = RestServiceGenerator.INSTANCE.createServiceBasicAuth(str, authId, authSecret, x509Certificate);
        }
        return createServiceBasicAuth;
    }

    public final String getAuthId() {
        return authId;
    }

    public final String getAuthSecret() {
        return authSecret;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final boolean getIgnoreSslCertificate() {
        return ignoreSslCertificate;
    }

    public final String getNodeId() {
        return nodeId;
    }

    public final String getOpenUrl() {
        return openUrl;
    }

    public final String getRootCertificate() {
        return rootCertificate;
    }

    public final String getUrl() {
        return url;
    }

    public final String getVpnUrl() {
        return vpnUrl;
    }

    public final void selectOpenUrl() {
        // Skips when the open url is already active or blank. An unset alternative never replaces
        // the current url, and repeated calls log only once.
        if (i.a(url, openUrl) || StringsKt.isBlank(openUrl)) {
            return;
        }
        logger.info("Monitoring: Using open server url for reporting");
        url = openUrl;
    }

    public final void selectVpnUrl() {
        // Applies the same rule as selectOpenUrl, but to the VPN url.
        if (i.a(url, vpnUrl) || StringsKt.isBlank(vpnUrl)) {
            return;
        }
        logger.info("Monitoring: Using private server url for reporting");
        url = vpnUrl;
    }

    public final void setAuthId(String str) {
        if (str == null) {
            str = "";
        }
        authId = str;
    }

    public final void setAuthSecret(String str) {
        if (str == null) {
            str = "";
        }
        authSecret = str;
    }

    public final void setDeviceId(String str) {
        if (str == null) {
            str = "";
        }
        deviceId = str;
    }

    public final void setIgnoreSslCertificate(boolean ignore) {
        ignoreSslCertificate = ignore;
    }

    public final void setNodeId(String str) {
        String lowerCase;
        if (str != null) {
            // Node ids are stored lower-cased with Locale.ROOT, so the result does not depend on
            // the device locale; "NODE-A1" becomes "node-a1".
            lowerCase = str.toLowerCase(Locale.ROOT);
            i.e(lowerCase, "toLowerCase(...)");
        } else {
            lowerCase = "";
        }
        nodeId = lowerCase;
    }

    public final void setOpenUrl(String str) {
        // The raw value, including null, is logged before it is turned into an empty string.
        logger.info("Monitoring: open url is set to: {}", str);
        if (str == null) {
            str = "";
        }
        openUrl = str;
    }

    public final void setRootCertificate(String str) {
        if (str == null) {
            str = "";
        }
        rootCertificate = str;
    }

    public final void setVpnUrl(String str) {
        logger.info("Monitoring: vpn url is set to: {}", str);
        if (str == null) {
            str = "";
        }
        vpnUrl = str;
    }
}
