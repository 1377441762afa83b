// Stand-in: forwards the half-renamed app.net.NetworkConnectivityEvents (the checks of the sign-in
// request builder) to net.openid.appauth.Preconditions (AppAuth).
package app.net;

public final class NetworkConnectivityEvents {
    private NetworkConnectivityEvents() {
    }

    public static String checkNotEmpty(String value, Object errorMessage) {
        return net.openid.appauth.Preconditions.checkNotEmpty(value, errorMessage);
    }

    public static <T> T checkNotNull(T value, Object errorMessage) {
        return net.openid.appauth.Preconditions.checkNotNull(value, errorMessage);
    }
}
