/*
 * Holds the sign-in client settings (client id, redirect URI, scope, secret), fixed at
 * construction, and builds the connection builder for AppAuth requests. createConnectionBuilder
 * returns the library's default builder. When the feature flags ask to ignore server certificates,
 * it returns a builder wrapping an SSL context that accepts every non-null server chain instead.
 * The context and preferences passed in are kept for the life of the object.
 */
package app.roc.auth;

import app.launch.RegistrationPhoneBinding;
import app.net.SslConnectionBuilder;
import app.vpn.FeatureFlags;

import android.content.Context;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;

public final class ConnectionFactory {
    public RegistrationPhoneBinding connectionBuilder;
    public final Context context;
    public final FeatureFlags featuresPrefs;
    public final Logger logger;
    public final RocPrefs rocPrefs;
    public final String clientId;
    public final String redirectUri;
    public final String scope;
    public final String clientSecret;

    public ConnectionFactory(Context context, FeatureFlags featureFlags, RocPrefs rocPrefs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(featureFlags, "featuresPrefs");
        Intrinsics.checkNotNullParameter(rocPrefs, "rocPrefs");
        this.context = context;
        this.featuresPrefs = featureFlags;
        this.rocPrefs = rocPrefs;
        this.logger = LoggerFactory.getLogger(ConnectionFactory.class);
        this.clientId = "YOUR_CLIENT_ID";
        this.redirectUri = "mobile-client.rollout:/success";
        // A space-separated list of OAuth scopes; the openid entry is what makes the request an
        // OpenID Connect one.
        this.scope = "openid profile rollout-client rollout-api knapper-api";
        this.clientSecret = "YOUR_CLIENT_SECRET";
    }

    public final ConnectionBuilder createConnectionBuilder() {
        // Start from the default so that any path below that does not replace it returns normal
        // certificate checking.
        ConnectionBuilder channelBuilder = DefaultConnectionBuilder.INSTANCE;
        // When the feature flag allows it, the builder accepts any server certificate.
        if (this.featuresPrefs.isIgnoreRocSsl()) {
            try {
                SSLContext sSLContext = SSLContext.getInstance("SSL");
                X509TrustManager[] x509TrustManagerArr = new X509TrustManager[]{new TrustAllManager(0)};
                // Null key managers mean no client certificate is offered; the single trust
                // manager of kind 0 decides every server chain.
                sSLContext.init(null, x509TrustManagerArr, new SecureRandom());
                channelBuilder = new SslConnectionBuilder(this, 4, sSLContext);
            } catch (Exception exc) {
                this.logger.error("Cannot create ConnectionBuilder " + exc);
            }
        }
        return channelBuilder;
    }
}
