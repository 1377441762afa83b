package app.net;

import android.net.Uri;

import net.openid.appauth.connectivity.ConnectionBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Opens the sign-in service's connections with the given SSL context's socket factory. owner and
 * kind say who made it.
 */
public final class SslConnectionBuilder implements ConnectionBuilder {
    public final Object owner;
    public final int kind;
    public final SSLContext sslContext;

    public SslConnectionBuilder(Object owner, int kind, SSLContext sslContext) {
        this.owner = owner;
        this.kind = kind;
        this.sslContext = sslContext;
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(this.sslContext.getSocketFactory());
        }
        return connection;
    }
}
