// Stand-in for the native multi-factor authentication of the VPN core (see NativeCoreStandIn).
// It keeps what is handed to it and never reports a successful authentication.
package host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "ru.meldator.vipnetandroid.core.MfAuth", isInAndroidSdk = false)
public class MfAuthStandIn {
    /** AuthState.NOT_INITIALIZED: no multi-factor authentication configured. */
    static final int NOT_INITIALIZED = 8;

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static String deviceUuid;
    public static String login;

    @Implementation
    protected static void cancelAuth() {
        calls.add("cancelAuth");
    }

    @Implementation
    protected static void clearAuthStatus() {
        calls.add("clearAuthStatus");
    }

    @Implementation
    protected static int getAuthStatusNative() {
        return NOT_INITIALIZED;
    }

    @Implementation
    protected static void protectAuthStatusOnce() {
        calls.add("protectAuthStatusOnce");
    }

    @Implementation
    protected static void sendData(String data) {
        calls.add("sendData");
    }

    @Implementation
    protected static void setDeviceUuid(String uuid) {
        deviceUuid = uuid;
    }

    @Implementation
    protected static void setLogin(String username, String password) {
        login = username;
    }

    @Implementation
    protected static void startAuth() {
        calls.add("startAuth");
    }
}
